package com.pelbenix.messenger.activity;

import static com.pelbenix.messenger.activity.MainScreen.waitFor;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.pelbenix.messenger.demo.cell.BotCell;
import com.pelbenix.nasimrezvan.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * A bot (Bita's account, played by the test through the stand-in) posts a button and a form in
 * its chat with Ali: his tap on the button and his filled form reach the server, which hands them
 * to the bot, and the app says the bot has them; the buttons the bot then gives the message show.
 */
public class BotTest extends TwoAccountsTest {
    @Test
    public void buttonAndFormReachTheBot() {
        int bot = two.bita.account.userId;
        long sizes = two.server.botMessage(bot, two.chatId, "Pick a size", "[[{\"text\":\"Large\",\"cb_data\":\"size=L\"}]]", null);
        two.server.botMessage(bot, two.chatId, "Where to?", null,
                "[{\"name\":\"city\",\"type\":\"text\",\"label\":\"City\"},{\"name\":\"go\",\"type\":\"submit\",\"label\":\"Send\"}]");
        two.openChat(0, "Bita");
        waitFor(() -> cell("Large") != null && cell("Send") != null);

        TwoAccounts.find(cell("Large"), "Large").performClick();
        String sent = two.activity.getString(R.string.ms_bot_sent);
        waitFor(() -> sent.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
        // The bot answers with new buttons, which the message shows in place of the old.
        two.server.botEdit(sizes, "[[{\"text\":\"Large, chosen\",\"cb_data\":\"size=L\"}]]");
        waitFor(() -> cell("Large, chosen") != null && cell("Large") == null);

        ((EditText) TwoAccounts.find(cell("Send"), EditText.class)).setText("Tabriz");
        ((View) TwoAccounts.find(cell("Send"), "Send").getParent()).performClick();
        waitFor(() -> sent.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The bot cell of the open chat that shows the text. */
    private View cell(String text) {
        ViewGroup list = two.chatScreen().binding.chatList;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i) instanceof BotCell && TwoAccounts.find(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
