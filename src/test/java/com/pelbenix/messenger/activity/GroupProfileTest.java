/*
 * Creates a group owned by account 0 (Ali) with Bita, posts her message and her reply to it from
 * account 1, and then checks, from Ali's screen, the message's options along with reporting it and
 * saving it to his cloud chat. A direct ChatApi kick from account 1 confirms that a plain member
 * is refused with 403. Ali then makes Bita an admin and removes her from the group's profile, and
 * each change is awaited on account 1's own copy of the group.
 */
package com.pelbenix.messenger.activity;

import static com.pelbenix.messenger.activity.MainScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.compose.ui.node.RootForTest;

import com.pelbenix.messenger.controller.ChatApi;
import com.pelbenix.messenger.controller.ChatController;
import com.pelbenix.messenger.controller.ChatMessageManager;
import com.pelbenix.messenger.model.ChatroomModel;
import com.pelbenix.messenger.model.MessageModel;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.chatroom.request.UsersKickDataRequest;
import com.pelbenix.nasimrezvan.R;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.StickerFragment;

/**
 * In Ali's group, Bita's message, which she answered, offers him, its owner, reply, like, report,
 * pin, removing her and saving it in his cloud: he reports it and saves it;
 * the header opens the group's profile, where he names her admin and then removes her. A plain
 * member removes no one.
 */
public class GroupProfileTest extends TwoAccountsTest {
    @Test
    public void ownerNamesAnAdminAndRemovesHerInTheProfile() {
        long team = TwoAccounts.create(0, "group", "Team", "private", null, List.of(two.bita.account.userId)).getChatroomId();
        // Waits for the server id because the reply below quotes the message by that id.
        MessageModel hi = TwoAccounts.send(1, team, "Hi team");
        waitFor(() -> hi.serverId > 0);
        MessageModel answer = new MessageModel();
        // The reply quotes hi by its server id; answer is filled in by the send, which is why its
        // serverId is polled next.
        ChatMessageManager.getInstance(1).sendMessage(null, team, "msgText", "Pizza tonight?", null, null, answer, hi.serverId, "", false, null, null);
        waitFor(() -> answer.serverId > 0);
        two.openChat(0, "Team");
        waitFor(() -> two.row("Hi team") != null);
        List<String> options = two.options("Hi team");
        for (int option : new int[]{R.string.reply, R.string.like, R.string.report_abuse, R.string.pinMessage, R.string.delete_member,
                R.string.save_in_cloud}) {
            // Each option's own text is the failure message, so a failing run names the option
            // that is missing.
            assertTrue(two.activity.getString(option), options.contains(two.activity.getString(option)));
        }
        // The options dialog is closed so that each pick below opens it again from scratch.
        ShadowDialog.getLatestDialog().dismiss();
        two.pick("Hi team", R.string.report_abuse);
        waitFor(() -> two.activity.getString(R.string.report_sent).equals(ShadowToast.getTextOfLatestToast()));
        // The report identifies the message by its server id as a decimal string.
        assertEquals(String.valueOf(hi.serverId), two.server.abuseReports().get(0).get("entity_data"));
        // The answered message goes to Ali's cloud, his chat with himself.
        two.pick("Hi team", R.string.save_in_cloud);
        // Ali's cloud is found as a chat with a positive id whose peer is Ali himself and whose
        // last message is the saved text.
        waitFor(() -> ChatController.getInstance(0).getChatrooms().stream()
                .anyMatch(chat -> chat.id > 0 && chat.peerId == two.ali.account.userId && "Hi team".equals(chat.lastMessage)));
        // A one-slot array lets the callback store the code; 0 means no answer has come yet.
        int[] refused = {0};
        ChatApi.kick(1, team, new UsersKickDataRequest(List.of(two.ali.account.userId)), (data, code) -> refused[0] = code);
        waitFor(() -> refused[0] != 0);
        // Bita is still a plain member here, so her attempt to remove the owner is refused.
        assertEquals(403, refused[0]);

        two.chatScreen().actionMode.getRoot().performClick();
        RootForTest profile = two.screen(StickerFragment.INFO_TAG);
        waitFor(() -> MainScreen.node(profile, "Bita") != null);
        MainScreen.tap(profile, "Bita");
        assertTrue(MainScreen.clickRow(ShadowDialog.getLatestDialog(), "Make admin"));
        ChatroomModel hers = ChatController.getInstance(1).getChatroom(team);
        // hers is account 1's own copy, so the flag shows the server's change reaching Bita's
        // phone.
        waitFor(() -> hers.isAdmin);
        MainScreen.tap(profile, "Bita");
        assertTrue(MainScreen.clickRow(ShadowDialog.getLatestDialog(), "Remove from the chat"));
        waitFor(() -> !TwoAccounts.has(1, team));
    }
}
