/*
 * Ali, as account 0, makes a private group with nobody else in it and sends Bita, account 1, its
 * share link in their chat. The test clicks the link in Bita's message, waits for her controller
 * to open the group as a member, then leaves it from the chat's menu. Each step waits on the
 * looper until the server's answer has arrived.
 */
package com.pelbenix.messenger.activity;

import static com.pelbenix.messenger.activity.MainScreen.waitFor;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.pelbenix.messenger.controller.ChatController;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;
import com.pelbenix.messenger.model.ChatroomModel;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.chatroom.response.ChatroomResponseData;
import com.pelbenix.nasimrezvan.R;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppConfig;

/** Ali sends Bita his private group's link; her tap joins it, and she leaves it from its menu. */
public class JoinByLinkTest extends TwoAccountsTest {
    @Test
    public void memberJoinsByTheLinkSentAndLeaves() {
        // The member list is empty, so Bita joins only through the link.
        ChatroomResponseData club = TwoAccounts.create(0, "group", "Book club", "private", null, Collections.emptyList());
        long id = club.getChatroomId();
        // The link fills AppConfig.shareUrlFormat with "joinchat/" and the group's hash
        // identifier. The row is found later by its "Join us" prefix.
        TwoAccounts.send(0, two.chatId, "Join us: " + String.format(AppConfig.shareUrlFormat, "joinchat/" + club.getHashIdentifier()));
        two.openChat(1, "Ali");
        waitFor(() -> two.row("Join us") != null);
        // The link is a ClickableSpan in the message's text. Calling onClick on the first span
        // does what a tap on it would.
        TextView text = (TextView) TwoAccounts.find(two.row("Join us"), TextView.class);
        ((Spanned) text.getText()).getSpans(0, text.getText().length(), ClickableSpan.class)[0].onClick(text);
        // The chat screen has to exist here, because the leave step below uses its menu.
        waitFor(() -> ChatController.getInstance(1).chatId == id && two.chatScreen() != null);
        ChatroomModel mine = ChatController.getInstance(1).getChatroom(id);
        assertTrue(mine.isMember && mine.canPost);

        // Leaving takes it off Bita's chats; Ali's group counts one member again.
        waitFor(() -> two.chatScreen().actionBarMenuItem != null);
        // The leave item opens a dialog, and its negative button confirms leaving.
        two.menu(R.string.delete_history_leave_group);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> !TwoAccounts.has(1, id));
        // Ali's own controller has to learn the new count.
        waitFor(() -> ChatController.getInstance(0).getChatroom(id).memberCount == 1);
    }
}
