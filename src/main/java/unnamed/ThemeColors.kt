package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.pelbenix.messenger.ui.Theme

/**
 * The colours and text styles of the Compose screens. They are read from the current theme
 * ([Theme]) at each call, so a composable that recomposes after a theme change picks up the new
 * colours. Java callers get [current], whose fields hold each [Color] as its packed value (a
 * long, the form compiled Compose code passes colours in); Kotlin callers get [colors] as [Color].
 */
object ThemeColors {

    class Current(
        @JvmField val primaryColor: Long,
        @JvmField val backgroundColor: Long,
        @JvmField val textColor: Long,
        @JvmField val iconColor: Long,
        @JvmField val buttonColor: Long,
        @JvmField val outline: Long
    )

    class Colors(val selectedBackground: Color, val itemText: Color)

    class Typography(val itemTitle: TextStyle)

    @JvmStatic
    fun current(): Current = Current(
        primaryColor = packed("primaryColor"),
        backgroundColor = packed("windowBackground"),
        textColor = packed("defaultTitle"),
        iconColor = packed("defaultIcon"),
        buttonColor = packed("cardviewBackground"),
        outline = packed("divider")
    )

    fun colors(): Colors = Colors(
        selectedBackground = color("listSelector"),
        itemText = color("defaultTitle")
    )

    fun typography(): Typography =
        Typography(itemTitle = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Medium))

    private fun color(key: String) = Color(Theme.getColor(key))

    private fun packed(key: String) = color(key).value.toLong()
}
