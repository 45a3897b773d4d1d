package unnamed

import androidx.compose.material3.carousel.CarouselPagerState
import androidx.compose.material3.carousel.CarouselState
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.`ChainedPlatformTextInputInterceptor$textInputSession$2$scope$1`
import androidx.compose.ui.unit.Dp
import androidx.navigation.PopUpToBuilder
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection

class ChatCategoryQueries(
    val kind: Int,
) : Callback {

    override fun invoke(connection: Any): Any? = when (kind) {
        0 -> CarouselPagerState.h(connection as List<*>)
        1 -> CarouselState.a(connection as List<*>)
        2 -> (connection as PreferencesStore).get("is_category_enabled", ServiceLocator.of(false).value)
        3 -> (connection as ChatCategory).id
        4 -> `ChainedPlatformTextInputInterceptor$textInputSession$2$scope$1`.a(connection as CoroutineScopeHolder2)
        5 -> (connection as IdEntry).id
        6 -> (connection as IdEntry).name
        7 -> {
            connection as IdEntry
            Unit
        }
        8 -> {
            connection as IdEntry
            Unit
        }
        9 -> (connection as IdEntry).id
        10 -> connection as IdEntry
        11 -> {
            connection as IdEntry
            Unit
        }
        12 -> {
            connection as IdEntry
            Unit
        }
        13 -> (connection as IdEntry).id
        14 -> (connection as IdEntry).name
        15 -> (connection as DrawScope).run {
            drawRect(brush = Brush.verticalGradient(
                listOf(Color.White, Color.Transparent),
                Dp(50f).toPx()
            ), blendMode = BlendMode.DstIn)
        }
        16 -> (connection as DensityScope).run {
            val bottomPadding = Dp(8f).value * (this as DensityScopeImpl).density
            PaddingUtils.setPadding(this, bottomPadding)
            Unit
        }
        17 -> (connection as ListValue).value
        18 -> (connection as IdEntry).id
        19 -> (connection as IdEntry).name
        20 -> StringUtils.concat("#", (connection as TagEntry).tag)
        21 -> (connection as IdEntry).id
        22 -> (connection as IdEntry).name
        23 -> {
            connection as IdEntry
            Unit
        }
        24 -> (connection as TextEntry).text.length
        25 -> {
            val statement = (connection as SQLiteConnection).prepare("""
        SELECT * 
        FROM chat_category
        WHERE is_active = 1 
        ORDER BY `order`
    """)
            try {
                val idIndex = getColumnIndexOrThrow(statement, "chat_category_id")
                val titleIndex = getColumnIndexOrThrow(statement, "title")
                val orderIndex = getColumnIndexOrThrow(statement, "order")
                val activeIndex = getColumnIndexOrThrow(statement, "is_active")
                val list = ArrayList<ChatCategory>()
                while (statement.step()) {
                    list.add(ChatCategory(
                        statement.getLong(idIndex),
                        statement.getLong(orderIndex),
                        if (statement.isNull(titleIndex)) null else statement.getText(titleIndex),
                        statement.getLong(activeIndex).toInt() != 0
                    ))
                }
                list
            } finally {
                statement.close()
            }
        }
        26 -> {
            val statement = (connection as SQLiteConnection).prepare("""
        SELECT 
            c.*,
            SUM(ch.badge_count) AS total_unread_badge
        FROM chat_category c
        LEFT JOIN category_chatroom cc 
            ON c.chat_category_id = cc.category_id
        LEFT JOIN chatroom ch
            ON cc.chatroom_id = ch.chatroom_id
            AND ch.is_mute = 0
        WHERE c.is_active = 1
        GROUP BY c.chat_category_id
        ORDER BY c.`order`
    """)
            try {
                val idIndex = getColumnIndexOrThrow(statement, "chat_category_id")
                val titleIndex = getColumnIndexOrThrow(statement, "title")
                val orderIndex = getColumnIndexOrThrow(statement, "order")
                val activeIndex = getColumnIndexOrThrow(statement, "is_active")
                val badgeIndex = getColumnIndexOrThrow(statement, "total_unread_badge")
                val list = ArrayList<ChatCategoryWithBadge>()
                while (statement.step()) {
                    list.add(ChatCategoryWithBadge(ChatCategory(
                        statement.getLong(idIndex),
                        statement.getLong(orderIndex),
                        if (statement.isNull(titleIndex)) null else statement.getText(titleIndex),
                        statement.getLong(activeIndex).toInt() != 0
                    ), statement.getLong(badgeIndex).toInt()))
                }
                list
            } finally {
                statement.close()
            }
        }
        27 -> {
            val statement = (connection as SQLiteConnection).prepare("""
        SELECT * 
        FROM chat_category
        WHERE is_active = 0
        ORDER BY `order`
    """)
            try {
                val idIndex = getColumnIndexOrThrow(statement, "chat_category_id")
                val titleIndex = getColumnIndexOrThrow(statement, "title")
                val orderIndex = getColumnIndexOrThrow(statement, "order")
                val activeIndex = getColumnIndexOrThrow(statement, "is_active")
                val list = ArrayList<ChatCategory>()
                while (statement.step()) {
                    list.add(ChatCategory(
                        statement.getLong(idIndex),
                        statement.getLong(orderIndex),
                        if (statement.isNull(titleIndex)) null else statement.getText(titleIndex),
                        statement.getLong(activeIndex).toInt() != 0
                    ))
                }
                list
            } finally {
                statement.close()
            }
        }
        28 -> {
            (connection as PopUpToBuilder).inclusive = true
            Unit
        }
        else -> {
            (connection as PopUpToBuilder).inclusive = false
            Unit
        }
    }
}
