package com.pelbenix.messenger.activity;

import static com.pelbenix.messenger.activity.MainScreen.waitFor;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.compose.ui.node.RootForTest;

import com.pelbenix.messenger.controller.ChatMessageManager;
import com.pelbenix.messenger.controller.ContactController;
import com.pelbenix.messenger.model.MessageModel;
import com.pelbenix.nasimrezvan.R;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.Accounts;
import unnamed.AddContactFragment;

/**
 * Bita shares Carol's contact with Ali: a tap on the card's "Add to contacts" opens the add-contact
 * screen with her name and number, and saving it makes her Ali's contact on the server.
 */
public class SharedContactTest extends TwoAccountsTest {
    @Test
    public void sharedContactIsAddedToTheContacts() {
        // Logging Carol in gives her number a server user, whose id the last checks look up.
        Accounts.Login carol = two.server.logIn("+989121112233");
        ChatMessageManager.getInstance(1).sendMessage(null, two.chatId, "msgContact",
                "{\"name\":\"Carol Rad\",\"phone\":\"+989121112233\"}", null, null, new MessageModel(), 0, "", false, null, null);
        two.openChat(0, "Bita");
        waitFor(() -> two.row("Carol Rad") != null);

        View add = TwoAccounts.find(two.row("Carol Rad"), two.activity.getString(R.string.add_new_contact));
        long t = SystemClock.uptimeMillis();
        // A down and then an up 50 ms later, both at (5, 5), count as a short tap.
        add.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        add.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        waitFor(() -> two.fragment("ec") instanceof AddContactFragment);
        RootForTest screen = two.screen("ec");
        waitFor(() -> MainScreen.node(screen, "Save") != null);

        MainScreen.tap(screen, "Save");
        // The model is awaited first, so the name check reads it only once it exists.
        waitFor(() -> ContactController.getInstance(0).getContactModel(carol.account.userId) != null);
        waitFor(() -> "Carol Rad".equals(ContactController.getInstance(0).getContactModel(carol.account.userId).getDisplayName().trim()));
    }
}
