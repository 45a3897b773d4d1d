/*
 * Account 0 creates a private group with account 1, account 1 posts there, and account 0 pins the
 * row through its options and a confirm dialog. The tests poll account 1's stored chatroom as pins
 * and unpins arrive, and check that a pin confirmed after its message is deleted leaves a toast
 * and no pin.
 */
package com.pelbenix.messenger.activity;

import static com.pelbenix.messenger.activity.MainScreen.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;

import com.pelbenix.messenger.controller.ChatController;
import com.pelbenix.messenger.controller.ChatMessageManager;
import com.pelbenix.messenger.model.ChatroomModel;
import com.pelbenix.messenger.model.MessageModel;
import com.pelbenix.nasimrezvan.R;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Ali pins Bita's message in his group from its options, and unpins it: her phone follows both. A
 * pin the server refuses (she took the message back meanwhile) is not shown.
 */
public class PinMessageTest extends TwoAccountsTest {
    @Test
    public void aPinReachesTheMembers() {
        long team = TwoAccounts.create(0, "group", "Team", "private", null, List.of(two.bita.account.userId)).getChatroomId();
        two.start(0);
        MessageModel meeting = TwoAccounts.send(1, team, "Meet at five");
        two.tapChatRow("Team");
        waitFor(() -> two.row("Meet at five") != null);

        two.pick("Meet at five", R.string.pinMessage);
        TwoAccounts.confirm(DialogInterface.BUTTON_POSITIVE);
        ChatroomModel hers = ChatController.getInstance(1).getChatroom(team);
        // The serverId guard keeps the wait from passing at once while both ids are still 0, since
        // 0 means no pin.
        waitFor(() -> meeting.serverId > 0 && hers.pinnedMessageId == meeting.serverId);

        two.pick("Meet at five", R.string.pinMessageRemove);
        TwoAccounts.confirm(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> hers.pinnedMessageId == 0);
    }

    @Test
    public void aRefusedPinIsNotShown() {
        long team = TwoAccounts.create(0, "group", "Team", "private", null, List.of(two.bita.account.userId)).getChatroomId();
        two.start(0);
        MessageModel meeting = TwoAccounts.send(1, team, "Meet at six");
        two.tapChatRow("Team");
        waitFor(() -> two.row("Meet at six") != null);

        two.pick("Meet at six", R.string.pinMessage);
        // The pin's confirm dialog stays open here, and the message needs a server id before its
        // delete can reach the server.
        waitFor(() -> meeting.serverId > 0);
        ChatMessageManager.getInstance(1).deleteMessage(meeting, true);
        waitFor(() -> two.row("Meet at six") == null);
        TwoAccounts.confirm(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        // This is read on account 0's side, which confirmed the pin.
        assertEquals(0, ChatController.getInstance(0).getChatroom(team).pinnedMessageId);
    }
}
