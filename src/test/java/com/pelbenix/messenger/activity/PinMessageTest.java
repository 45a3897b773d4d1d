package com.pelbenix.messenger.activity;

import static com.pelbenix.messenger.activity.TwoAccounts.waitFor;

import android.content.DialogInterface;

import com.pelbenix.messenger.controller.ChatController;
import com.pelbenix.messenger.model.ChatroomModel;
import com.pelbenix.messenger.model.MessageModel;
import com.pelbenix.nasimrezvan.R;

import java.util.List;

import org.junit.Test;

/** Ali pins Bita's message in his group from its options, and unpins it: her phone follows both. */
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
        waitFor(() -> meeting.serverId > 0 && hers.pinnedMessageId == meeting.serverId);

        two.pick("Meet at five", R.string.pinMessageRemove);
        TwoAccounts.confirm(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> hers.pinnedMessageId == 0);
    }
}
