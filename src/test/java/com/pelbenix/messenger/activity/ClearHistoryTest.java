package com.pelbenix.messenger.activity;

import static com.pelbenix.messenger.activity.MainScreen.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;

import com.pelbenix.messenger.controller.ChatApi;
import com.pelbenix.messenger.controller.MessageApi;
import com.pelbenix.nasimrezvan.R;

import org.junit.Test;

/**
 * Ali clears his chat with Bita from its menu: its history is gone for him, and stays for her; he
 * deletes the chat, which is gone from his chats on the server and stays in hers.
 */
public class ClearHistoryTest extends TwoAccountsTest {
    @Test
    public void aClearedHistoryIsGoneForTheAccountAlone() {
        TwoAccounts.send(1, two.chatId, "First");
        TwoAccounts.send(1, two.chatId, "Second");
        two.openChat(0, "Second");
        waitFor(() -> two.row("First") != null);

        two.menu(R.string.delete_history);
        TwoAccounts.confirm(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(0, two.chatScreen().binding.chatList.getAdapter().getItemCount());
        // The history each account loads when it opens the chat again.
        int[] counts = {-1, -1};
        waitFor(() -> {
            for (int account = 0; account < 2; account++) {
                int at = account;
                MessageApi.list(account, two.chatId, null, false, (list, code) -> counts[at] = list == null ? -1 : list.size());
            }
            return counts[0] == 0 && counts[1] == 2;
        });

        // He deletes the chat: it leaves his chats on the server too, and stays in hers.
        two.menu(R.string.delete_chat);
        TwoAccounts.confirm(DialogInterface.BUTTON_NEGATIVE);
        waitFor(() -> !TwoAccounts.has(0, two.chatId));
        boolean[] listed = {true, false};
        waitFor(() -> {
            for (int account = 0; account < 2; account++) {
                int at = account;
                ChatApi.list(account, (list, code) -> listed[at] = list != null && list.stream().anyMatch(chat -> chat.getChatroomId() == two.chatId));
            }
            return !listed[0] && listed[1];
        });
    }
}
