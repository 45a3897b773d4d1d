package unnamed

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pelbenix.messenger.ui.Theme

/** An entry of an option menu: the option it stands for and its title. */
data class OptionItem(val option: Enum<*>, @StringRes val title: Int)

/** A menu of options, one row each; a tap hands the row's option to onClick. */
@Composable
@JvmName("optionsMenu")
fun OptionsMenu(
    onClick: (Any) -> Unit,
    items: List<OptionItem>,
    modifier: Modifier,
    textColor: Color = Color(Theme.getColor("defaultTitle")),
) {
    Column(modifier.width(240.dp).background(Color(Theme.getColor("windowBackground")))) {
        for (item in items) {
            Text(
                stringResource(item.title),
                color = textColor,
                fontSize = 16.sp,
                modifier = Modifier.fillMaxWidth().clickable { onClick(item.option) }.padding(16.dp)
            )
        }
    }
}
