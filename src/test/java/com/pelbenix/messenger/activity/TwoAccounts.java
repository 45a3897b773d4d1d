package com.pelbenix.messenger.activity;

import static com.pelbenix.messenger.activity.MainScreen.waitFor;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.fragment.app.Fragment;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.controller.AccountManager2;
import com.pelbenix.messenger.controller.ChatApi;
import com.pelbenix.messenger.controller.ChatController;
import com.pelbenix.messenger.controller.ContactController;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;
import com.pelbenix.messenger.model.ChatroomModel;
import com.pelbenix.messenger.model.MessageModel;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.chatroom.request.CreateGroupRequest;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.chatroom.response.ChatroomResponseData;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.contact.request.ContactAddRequestModel;
import com.pelbenix.messenger.controller.ChatMessageManager;
import com.pelbenix.messenger.demo.cell.BaseCell;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import stubs.server.Accounts;
import stubs.server.MessengerServer;
import unnamed.ApiHosts;
import unnamed.ConnectionManager;

/**
 * Two accounts of one app, logged in through the stand-in in slots 0 (Ali) and 1 (Bita), as the
 * app holds up to three, each the other's contact, and their private chat on the server. The screen shows one account; the
 * other works as its own phone would, through its message manager.
 */
final class TwoAccounts {
    final MessengerServer server;
    final Accounts.Login ali;
    final Accounts.Login bita;
    final long chatId;
    MainActivity activity;
    ActivityController<MainActivity> controller;

    TwoAccounts() throws IOException {
        server = MessengerServer.start(0);
        ApiHosts.baseUrl = server.baseUrl();
        ali = server.logIn("+989121234567");
        bita = server.logIn("+989351234567");
        AccountManager2.getInstance(0).logIn(ali.account.userId, ali.session.token, ali.account.mobile);
        AccountManager2.getInstance(1).logIn(bita.account.userId, bita.session.token, bita.account.mobile);
        RegisterActivity.clearRegistrationState();
        chatId = server.privateChat(ali.account.userId, bita.account.userId);
        // Each has the other among the contacts, under the name the chats show.
        saveContact(0, "Bita", bita.account.mobile);
        saveContact(1, "Ali", ali.account.mobile);
    }

    /** Saves the user of the number as the account's contact, as the add-contact screen does. */
    static void saveContact(int account, String name, String mobile) {
        boolean[] saved = {false};
        ChatApi.addContact(account, new ContactAddRequestModel(name, "", "", mobile, ""), (data, code) -> saved[0] = data != null);
        waitFor(() -> saved[0]);
        ContactController.getInstance(account).loadContacts(null);
        waitFor(() -> ContactController.getInstance(account).getContacts().stream().anyMatch(c -> c.getPhoneNumber().equals(mobile)));
    }

    /** Starts the app on the account's main screen, closing the one shown; both accounts' event streams open. */
    MainActivity start(int shownAccount) {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        AccountManager2.currentAccount = shownAccount;
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        waitFor(() -> ConnectionManager.getInstance(0).isConnected() && ConnectionManager.getInstance(1).isConnected());
        return activity;
    }

    void stop() {
        // The screens leave the app's event bus, so the next test's events reach only its own.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        ConnectionManager.resetAll();
        server.stop();
        for (int i = 0; i < AccountManager2.MAX_ACCOUNTS; i++) {
            AccountManager2.getInstance(i).logOff();
            ChatMessageManager.getInstance(i).clear();
            ChatMessageManager.getInstance(i).pendingMessages.clear();
            // The next test's server numbers its chats anew: none of these stays open or stored.
            ChatController.getInstance(i).closeChat(ChatController.getInstance(i).chatId);
            for (ChatroomModel chat : ChatController.getInstance(i).getChatrooms()) {
                ChatController.getInstance(i).deleteChat(chat.id);
            }
        }
        // Compose's UI dispatcher outlives the test: it runs what it was given before the main
        // looper is reset, or it waits on a lost message and the next test's screens never redraw.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** Starts the app on the account's main screen and opens the chat whose row shows the text. */
    ComposeFragment openChat(int shownAccount, String row) {
        start(shownAccount);
        tapChatRow(row);
        return chatScreen();
    }

    /** Taps the chat list's row that shows the text, as the main screen draws it. */
    void tapChatRow(String text) {
        waitFor(() -> chatRow(text) != null);
        chatRow(text).getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
        ShadowLooper.idleMainLooper();
    }

    private SemanticsNode chatRow(String text) {
        if (activity.composeView == null || activity.composeView.getChildCount() == 0) {
            return null;
        }
        return MainScreen.node(MainScreen.root(activity), text);
    }

    /** The Compose root of the screen (a fragment of the activity or of the chat screen) with the tag. */
    RootForTest screen(String tag) {
        waitFor(() -> fragment(tag) != null && fragment(tag).getView() != null);
        return (RootForTest) ((ViewGroup) fragment(tag).getView()).getChildAt(0);
    }

    Fragment fragment(String tag) {
        Fragment found = activity.getSupportFragmentManager().findFragmentByTag(tag);
        if (found == null && chatScreen() != null && chatScreen().isAdded()) {
            found = chatScreen().getChildFragmentManager().findFragmentByTag(tag);
        }
        return found;
    }

    /** Types the text into the field of the label. */
    static void type(RootForTest root, String label, String text) {
        MainScreen.texts(root);
        SemanticsNode field = field(root.getSemanticsOwner().getRootSemanticsNode(), label);
        assertTrue("no field " + label, field != null);
        ((kotlin.jvm.functions.Function1<AnnotatedString, Boolean>) field.getConfig().get(SemanticsActions.INSTANCE.getSetText()).getAction())
                .invoke(new AnnotatedString(text, java.util.Collections.emptyList(), java.util.Collections.emptyList()));
        ShadowLooper.idleMainLooper();
    }

    private static SemanticsNode field(SemanticsNode node, String label) {
        if (node.getConfig().contains(SemanticsActions.INSTANCE.getSetText())
                && String.valueOf(node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null)).contains(label)) {
            return node;
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = field(child, label);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The chat screen shown. */
    ComposeFragment chatScreen() {
        return (ComposeFragment) activity.getSupportFragmentManager().findFragmentByTag("COMPOSE_TAG");
    }

    /** The row of the open chat that shows the text, or null. */
    BaseCell row(String text) {
        ViewGroup list = chatScreen().binding.chatList;
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (child instanceof BaseCell && MainScreen.findText(child, text)) {
                return (BaseCell) child;
            }
        }
        return null;
    }

    /** The view that shows the text, or is of the class. */
    static View find(View view, Object what) {
        if (what instanceof Class ? ((Class<?>) what).isInstance(view)
                : view instanceof TextView && ((TextView) view).getText().toString().equals(what)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), what);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The account's phone makes a group or channel, as the new group screen does. */
    static ChatroomResponseData create(int account, String type, String name, String access, String link, List<Integer> users) {
        ChatroomResponseData[] made = {null};
        ChatApi.create(account, new CreateGroupRequest(type, name, access, null, link, users), (data, code) -> made[0] = data);
        waitFor(() -> made[0] != null);
        ChatController.getInstance(account).onChatChanged(made[0]);
        return made[0];
    }

    /** The account's phone sends the text to the chat. */
    static MessageModel send(int account, long chatId, String text) {
        MessageModel message = new MessageModel();
        ChatMessageManager.getInstance(account).sendMessage(null, chatId, "msgText", text, null, null, message, 0, "", false, null, null);
        return message;
    }

    /** Bita's phone sends a song of the size, which Robolectric's player plays for three minutes. */
    void sendSong(int size) throws IOException {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(180_000, 0));
        File song = new File(SmsApp.appDirectory, "song.mp3");
        Files.write(song.toPath(), new byte[size]);
        ChatMessageManager.getInstance(1).sendMessage(null, chatId, "msgAudio", "180", Uri.fromFile(song).toString(),
                null, new MessageModel(), 0, "", false, null, null);
    }

    /** The options a tap on the balloon of the open chat's message offers. */
    List<String> options(String text) {
        tap(text);
        return ((AlertDialog) ShadowDialog.getLatestDialog()).items;
    }

    /** A short tap on the balloon of the open chat's message that shows the text. */
    void tap(String text) {
        View balloon = row(text).balloonLayout;
        long t = SystemClock.uptimeMillis();
        balloon.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        balloon.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** Holds a finger on the balloon of the open chat's message until it counts as a long press. */
    void longPress(String text) {
        View balloon = row(text).balloonLayout;
        long t = SystemClock.uptimeMillis();
        balloon.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        balloon.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 5, 5, 0));
        ShadowLooper.idleMainLooper();
    }

    /** Picks the option of the open chat's message that shows the text. */
    void pick(String text, int option) {
        options(text);
        assertTrue(activity.getString(option), MainScreen.clickRow(ShadowDialog.getLatestDialog(), activity.getString(option)));
        ShadowLooper.idleMainLooper();
    }

    /** Presses the button of the dialog shown (the app's confirmations). */
    static void confirm(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Picks the item of the chat screen's overflow menu. */
    void menu(int item) {
        chatScreen().actionBarMenuItem.performClick();
        ShadowLooper.idleMainLooper();
        View menu = Shadows.shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
        find(menu, activity.getString(item)).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Robolectric keeps the app's statics from test to test: the slots are logged off, and the
     * account's chat list and send queue (which the server, not knowing the chat, leaves) are emptied.
     */
    static void logOffAll() {
        for (int i = 0; i < AccountManager2.MAX_ACCOUNTS; i++) {
            AccountManager2.getInstance(i).logOff();
        }
        ChatMessageManager.getInstance(0).clear();
        ChatMessageManager.getInstance(0).pendingMessages.clear();
    }

    /** Whether the account's chats hold the chat. */
    static boolean has(int account, long chatId) {
        return ChatController.getInstance(account).getChatrooms().stream().anyMatch(chat -> chat.id == chatId);
    }
}
