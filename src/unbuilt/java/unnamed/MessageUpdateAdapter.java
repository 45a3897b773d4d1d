/*
 * Binds one ItemState to a Room UPDATE statement for the message table, overwriting every column
 * of the row matched by message id. createQuery supplies SQL with 41 placeholders, and bind fills
 * them in the same order: 40 SET columns, then the WHERE key. Nullable strings become SQL NULL and
 * booleans become 1 or 0. The four open-graph columns are either all written from one nested
 * object or all set to NULL.
 */
package unnamed;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;

public final class MessageUpdateAdapter extends EntityDeleteOrUpdateAdapter {

    @Override
    public final void bind(SQLiteStatement statement, Object obj) {
        // obj must be an ItemState. The two getClass calls throw NullPointerException for a null
        // statement or item before anything is bound.
        ItemState itemsState = (ItemState) obj;
        statement.getClass();
        itemsState.getClass();
        // Indices are 1-based and must follow the column order in createQuery. Adding a column
        // means inserting a bind here and shifting every later index, including the final WHERE
        // index 41.
        statement.bindLong(1, itemsState.messageId);
        statement.bindLong(2, itemsState.serverMessageId);
        statement.bindLong(3, itemsState.uniqueMessageId);
        statement.bindLong(4, itemsState.senderUserId);
        String str2 = itemsState.messageData;
        // Each nullable text column goes through bindNull when empty instead of passing null to
        // bindText.
        if (str2 == null) {
            statement.bindNull(5);
        } else {
            statement.bindText(5, str2);
        }
        statement.bindLong(6, itemsState.messageType);
        statement.bindLong(7, itemsState.sendTime);
        statement.bindLong(8, itemsState.messageState);
        statement.bindLong(9, itemsState.messageChatroomId);
        statement.bindLong(10, itemsState.dataType);
        String str3 = itemsState.sid;
        if (str3 == null) {
            statement.bindNull(11);
        } else {
            statement.bindText(11, str3);
        }
        statement.bindLong(12, itemsState.replyId);
        String str4 = itemsState.messageDescription;
        if (str4 == null) {
            statement.bindNull(13);
        } else {
            statement.bindText(13, str4);
        }
        String str5 = itemsState.uri;
        if (str5 == null) {
            statement.bindNull(14);
        } else {
            statement.bindText(14, str5);
        }
        statement.bindLong(15, itemsState.downloadId);
        statement.bindLong(16, itemsState.editTime);
        statement.bindLong(17, itemsState.viewCount);
        statement.bindLong(18, itemsState.likeCount);
        statement.bindLong(19, itemsState.commentCount);
        // Booleans are stored as integers: true binds 1 and false binds 0, and is_viewed, is_ads
        // and is_brief follow the same rule.
        statement.bindLong(20, itemsState.isLiked ? 1L : 0L);
        statement.bindLong(21, itemsState.isViewed ? 1L : 0L);
        String str6 = itemsState.forwardInfoJson;
        if (str6 == null) {
            statement.bindNull(22);
        } else {
            statement.bindText(22, str6);
        }
        String str7 = itemsState.replyKeyboardJson;
        if (str7 == null) {
            statement.bindNull(23);
        } else {
            statement.bindText(23, str7);
        }
        String str8 = itemsState.inlineKeyboardJson;
        if (str8 == null) {
            statement.bindNull(24);
        } else {
            statement.bindText(24, str8);
        }
        String str9 = itemsState.formInfoJson;
        if (str9 == null) {
            statement.bindNull(25);
        } else {
            statement.bindText(25, str9);
        }
        statement.bindLong(26, itemsState.portraitWidth);
        statement.bindLong(27, itemsState.portraitHeight);
        statement.bindLong(28, itemsState.landscapeWidth);
        statement.bindLong(29, itemsState.landscapeHeight);
        statement.bindLong(30, itemsState.isAds ? 1L : 0L);
        String str10 = itemsState.selectedLinkForOpengraph;
        if (str10 == null) {
            statement.bindNull(31);
        } else {
            statement.bindText(31, str10);
        }
        statement.bindLong(32, itemsState.isBrief ? 1L : 0L);
        String str11 = itemsState.pollId;
        if (str11 == null) {
            statement.bindNull(33);
        } else {
            statement.bindText(33, str11);
        }
        String str12 = itemsState.pollInfoJson;
        if (str12 == null) {
            statement.bindNull(34);
        } else {
            statement.bindText(34, str12);
        }
        String str13 = itemsState.fileInfoJson;
        if (str13 == null) {
            statement.bindNull(35);
        } else {
            statement.bindText(35, str13);
        }
        String str14 = itemsState.lastCommentersJson;
        if (str14 == null) {
            statement.bindNull(36);
        } else {
            statement.bindText(36, str14);
        }
        // When openGraph is present, its four strings fill parameters 37 to 40. When it is absent,
        // all four columns are set to NULL, so the update also clears any open-graph data stored
        // earlier.
        OpenGraphInfo openGraphInfo = itemsState.openGraph;
        if (openGraphInfo != null) {
            statement.bindText(37, openGraphInfo.title);
            statement.bindText(38, openGraphInfo.description);
            statement.bindText(39, openGraphInfo.favIconUrl);
            statement.bindText(40, openGraphInfo.imageUrl);
        } else {
            statement.bindNull(37);
            statement.bindNull(38);
            statement.bindNull(39);
            statement.bindNull(40);
        }
        // Parameter 41 is the WHERE key. It reuses messageId, so the matching row keeps the same
        // message_id while all other columns are replaced.
        statement.bindLong(41, itemsState.messageId);
    }

    @Override
    public final String createQuery() {
        // With OR ABORT, a constraint violation stops this statement and undoes its changes, but
        // leaves any surrounding transaction open.
        return "UPDATE OR ABORT `message` SET `message_id` = ?,`server_message_id` = ?,`unique_message_id` = ?,`sender_user_id` = ?,`message_data` = ?,`message_type` = ?,`send_time` = ?,`message_state` = ?,`message_chatroom_id` = ?,`data_type` = ?,`sid` = ?,`reply_id` = ?,`message_description` = ?,`uri` = ?,`download_id` = ?,`edit_time` = ?,`view_count` = ?,`like_count` = ?,`comment_count` = ?,`is_liked` = ?,`is_viewed` = ?,`forward_info_json` = ?,`reply_keyboard_json` = ?,`inline_keyboard_json` = ?,`form_info_json` = ?,`portrait_width` = ?,`portrait_height` = ?,`landscape_width` = ?,`landscape_height` = ?,`is_ads` = ?,`selected_link_for_opengraph` = ?,`is_brief` = ?,`poll_id` = ?,`poll_info_json` = ?,`file_info_json` = ?,`last_commenters_json` = ?,`opengraph_title` = ?,`opengraph_description` = ?,`opengraph_fav_icon_url` = ?,`opengraph_image_url` = ? WHERE `message_id` = ?";
    }
}
