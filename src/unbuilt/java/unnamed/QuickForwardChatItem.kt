/*
 * Draws one selectable chat entry: an avatar above a centred title of at most two lines, in a 105
 * dp column with 14-corner rounding. The background animates to the theme's selected colour when
 * isSelected is true and back to transparent otherwise. A tap passes the toggled value to onClick,
 * so the caller holds the selection and feeds it back.
 */
package unnamed

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

@Composable
fun QuickForwardChatItem(
    item: QuickForwardChatItemData,
    isSelected: Boolean,
    onClick: (Boolean) -> Unit,
    modifier: Modifier
) {
    val context = LocalContext.current
    val animBg by  animateColorAsState(
        targetValue =       if (isSelected) ThemeColors.colors().selectedBackground
        else Color.Transparent
    )
    // The background comes before padding, so the colour fills the 6 dp inset too, and the click
    // area covers the whole rounded column.
    Column(
        modifier = ClickModifiers.clickable(ChannelUtils.roundCorners(modifier,14f)) { onClick(!isSelected) }
        .height(105.dp).background(animBg)
        .padding(6.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp, Alignment.Top),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        QuickForwardAvatar(item.avatar, null);
        // The title is resolved through UiText using the context read at the top.
        Text(text = UiText.asString(context, item.title),style = ThemeColors.typography().itemTitle,
        color = ThemeColors.colors().itemText,
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2
        )
    }

    }
