package com.pelbenix.messenger.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.controller.AccountManager2;
import com.pelbenix.messenger.controller.ChatController;
import com.pelbenix.messenger.controller.ChatMessageManager;
import com.pelbenix.messenger.controller.ChatRules;
import com.pelbenix.messenger.demo.cell.BaseCell;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;
import com.pelbenix.messenger.model.ChatroomModel;
import com.pelbenix.messenger.model.MessageModel;
import com.pelbenix.nasimrezvan.R;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import stubs.server.Accounts;
import stubs.server.MessengerServer;
import unnamed.AccountSettings;
import unnamed.ApiHosts;
import unnamed.ConnectionManager;
import unnamed.MarketFragment;
import unnamed.OpenChatArgs;

/**
 * The controls of an open chat with Sara beyond sending: the bot keyboard and its buttons, the
 * bars over the list and the input, the previews of a sticker and a picked picture, links, and the
 * media a message opens; what the server tells of the chats (a history cleared elsewhere, the
 * launcher's unread badge). Native graphics, as in ChatScreenTest, for the cells' precomputed text.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChatControlsTest {
    private MessengerServer server;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private ComposeFragment compose;
    private RecyclerView list;

    @Before
    public void logIn() throws Exception {
        server = MessengerServer.start(0);
        ApiHosts.baseUrl = server.baseUrl();
        AccountManager2.currentAccount = 0;
        // A session the server knows: the start's session check keeps it.
        Accounts.Login login = server.logIn("+989121234567");
        AccountManager2.getInstance(0).logIn(login.account.userId, login.session.token, login.account.mobile);
        RegisterActivity.clearRegistrationState();
        chat(7L, "Sara", 2);
        // The member limit the start's reply brings.
        server.setMemberLimit(10);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        ShadowLooper.idleMainLooper();
    }

    @After
    public void logOff() {
        // The screens leave the app's event bus, so the next test's events reach only its own.
        controller.pause().stop().destroy();
        server.stop();
        // The chats the server made go with it: the next test's server numbers its chats anew.
        for (ChatroomModel chat : ChatController.getInstance(0).getChatrooms()) {
            ChatController.getInstance(0).deleteChat(chat.id);
        }
        AccountSettings.getInstance(0).prefs.edit().clear().apply();
        TwoAccounts.logOffAll();
    }

    @Test
    public void botKeyboardButtonSendsItsKey() {
        open(7L);
        MessageModel bot = message(1, 2, "msgText", "Pick one");
        bot.replyKeyboard = "{\"keyboard\":[[\"Start\",\"Help\"]]}";
        add(bot);
        assertEquals(View.VISIBLE, compose.binding.keyboardIcon.getVisibility());

        compose.binding.keyboardIcon.performClick();
        find(compose.binding.keyboardContainer, Button.class, "Start").performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(MainScreen.findText(list, "Start"));
    }

    @Test
    public void botLinkButtonOpensTheBrowserWithTheSessionOnlyForTheAppsServer() {
        open(7L);
        MessageModel bot = message(1, 2, "msgText", "Your card");
        bot.type = 11;
        bot.hasInlineKeyboard = true;
        bot.inlineKeyboard = "[[{\"text\":\"Card\",\"url\":\"" + server.baseUrl() + "/card\"},"
                + "{\"text\":\"Elsewhere\",\"url\":\"https://example.org/\"}]]";
        add(bot);

        find(list, TextView.class, "Card").performClick();
        ShadowLooper.idleMainLooper();
        ShadowWebView page = Shadows.shadowOf((WebView) activity.getSupportFragmentManager().findFragmentByTag("BrowserFragment").getView());
        assertEquals(server.baseUrl() + "/card", page.getLastLoadedUrl());
        assertEquals(AccountManager2.getInstance(0).getToken(), page.getLastAdditionalHttpHeaders().get("token"));

        activity.getOnBackPressedDispatcher().onBackPressed();
        ShadowLooper.idleMainLooper();
        find(list, TextView.class, "Elsewhere").performClick();
        ShadowLooper.idleMainLooper();
        page = Shadows.shadowOf((WebView) activity.getSupportFragmentManager().findFragmentByTag("BrowserFragment").getView());
        assertEquals("https://example.org/", page.getLastLoadedUrl());
        assertNull(page.getLastAdditionalHttpHeaders());
    }

    @Test
    public void botContactButtonSendsTheOwnNumber() {
        open(7L);
        MessageModel bot = message(1, 2, "msgText", "Who are you?");
        bot.replyKeyboard = "{\"keyboard\":[[\"$contact\"]]}";
        add(bot);
        compose.binding.keyboardIcon.performClick();
        find(compose.binding.keyboardContainer, Button.class, activity.getString(R.string.reply_send_contact_dialog_title)).performClick();
        yes();

        MessageModel sent = ChatMessageManager.getInstance(0).getLastMessage();
        assertEquals("msgContact", sent.msgType);
        assertTrue(sent.msgData.contains("+989121234567"));
    }

    @Test
    public void botLocationButtonSendsWhereTheDeviceIs() {
        Shadows.shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) activity.getSystemService(Activity.LOCATION_SERVICE);
        Shadows.shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(35.7);
        here.setLongitude(51.4);
        here.setTime(System.currentTimeMillis());
        Shadows.shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        open(7L);
        MessageModel bot = message(1, 2, "msgText", "Where are you?");
        bot.replyKeyboard = "{\"keyboard\":[[\"$location\"]]}";
        add(bot);
        compose.binding.keyboardIcon.performClick();
        find(compose.binding.keyboardContainer, Button.class, activity.getString(R.string.reply_send_location_dialog_title)).performClick();
        yes();

        assertEquals("msgLocation", ChatMessageManager.getInstance(0).getLastMessage().msgType);
        assertTrue(MainScreen.findText(list, "35.70000, 51.40000"));
    }

    @Test
    public void linkPreviewCloseDropsThePreviewOfThatLink() {
        // By address: a link needs a dotted host to be found in the text.
        String page = server.putFile("page.html", "<html><head><title>Beach photos</title></head></html>".getBytes())
                .replace("localhost", "127.0.0.1");
        open(7L);
        compose.binding.messageInput.setText("Look at " + page);
        awaitOnMainLooper(() -> "Beach photos".equals(compose.binding.linkPanelContent.titleText.getText().toString()));

        compose.binding.linkPanelContent.closeButton.performClick();
        assertEquals(View.GONE, compose.binding.linkPanel.getVisibility());
        // Typing on does not bring that link's preview back.
        compose.binding.messageInput.append(" today");
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(View.GONE, compose.binding.linkPanel.getVisibility());
    }

    @Test
    public void restrictedBarOpensTheDataSaverSetting() {
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Activity.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(connectivity).setRestrictBackgroundStatus(ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED);
        open(7L);
        assertEquals(View.VISIBLE, compose.binding.restrictedBar.getRoot().getVisibility());

        compose.binding.restrictedBar.getRoot().performClick();
        assertEquals(Settings.ACTION_IGNORE_BACKGROUND_DATA_RESTRICTIONS_SETTINGS,
                Shadows.shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void limitBarExplainsTheLimit() {
        awaitOnMainLooper(() -> ChatRules.getInstance(0).memberLimit() == 10);
        chat(7L, "Sara", 2).memberCount = 50;
        open(7L);
        assertEquals(View.VISIBLE, compose.binding.limitBar.getRoot().getVisibility());

        compose.binding.limitBar.getRoot().performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(MainScreen.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "10"));
    }

    @Test
    public void replyBringsUpTheKeyboard() {
        open(7L);
        add(message(1, 2, "msgText", "Answer me"));
        replyTo("Answer me");
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);

        assertTrue(Shadows.shadowOf((InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE)).isSoftInputVisible());
    }

    @Test
    public void replyBarDetailsShowsTheAnsweredMessage() {
        open(7L);
        add(message(1, 2, "msgText", "The first one"));
        for (int i = 2; i < 30; i++) add(message(i, 2, "msgText", "Message " + i));
        // The user scrolls up to answer the first message, then back down to the newest.
        list.scrollToPosition(0);
        ShadowLooper.idleMainLooper();
        replyTo("The first one");
        list.scrollToPosition(28);
        ShadowLooper.idleMainLooper();
        assertFalse(MainScreen.findText(list, "The first one"));

        compose.binding.replyLayout.detailsButton.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(MainScreen.findText(list, "The first one"));
    }

    @Test
    public void replyBarPreviewShowsTheWholeMessage() {
        open(7L);
        String longText = "A long story. " + "It goes on and on. ".repeat(12) + "The end.";
        add(message(1, 2, "msgText", longText));
        replyTo("The end.");

        compose.binding.replyLayout.previewButton.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(MainScreen.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "The end."));
    }

    @Test
    public void stickerPreviewConfirmSendsTheSticker() {
        open(7L);
        add(message(1, 2, "msgSticker", "{\"id\":\"5\",\"emoji\":\"\\uD83D\\uDE00\"}"));
        tap(stickerOf(row(0)));
        assertEquals(View.VISIBLE, compose.binding.stickerPreview.getRoot().getVisibility());

        compose.binding.stickerPreview.confirmButton.performClick();
        ShadowLooper.idleMainLooper();
        MessageModel sent = ChatMessageManager.getInstance(0).getLastMessage();
        assertEquals("msgSticker", sent.msgType);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void stickerPreviewPictureOpensTheStoreForAPackNotInstalled() {
        open(7L);
        add(message(1, 2, "msgSticker", "{\"id\":\"5\",\"emoji\":\"\\uD83D\\uDE00\"}"));
        tap(stickerOf(row(0)));

        compose.binding.stickerPreview.previewImage.performClick();
        ShadowLooper.idleMainLooper();
        Fragment market = compose.getChildFragmentManager().findFragmentByTag("MarketFragment");
        assertTrue(market instanceof MarketFragment);
        assertTrue(market.requireArguments().getBoolean("stickerMode"));
    }

    @Test
    public void galleryPreviewConfirmSendsThePickedPicture() throws Exception {
        Shadows.shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg");
        File picture = new File(activity.getCacheDir(), "beach.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{1, 2, 3});
        }
        open(7L);
        compose.binding.primaryActionIcon.performClick();
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        Shadows.shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, compose.binding.galleryPreview.getRoot().getVisibility());

        compose.binding.galleryPreview.confirmButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("msgImage", ChatMessageManager.getInstance(0).getLastMessage().msgType);
        assertEquals(View.GONE, compose.binding.galleryPreview.getRoot().getVisibility());
    }

    @Test
    public void linkInAMessageOpensTheChatItNames() {
        chat(8L, "Ali", 3).username = "ali";
        open(7L);
        add(message(1, 2, "msgText", "Ask https://messenger-one.example/ali"));
        tapLink(row(0), "https://messenger-one.example/ali");
        ShadowLooper.idleMainLooper();

        assertEquals(8L, ChatController.getInstance(0).chatId);
    }

    @Test
    public void marketLinkOpensTheMarketInTheChat() throws Exception {
        open(7L);
        add(message(1, 2, "msgText", "New at https://messenger-one.example/market/stickers"));
        tapLink(row(0), "https://messenger-one.example/market/stickers");
        ShadowLooper.idleMainLooper();

        Fragment market = compose.getChildFragmentManager().findFragmentByTag("MarketFragment");
        assertNotNull(market);
        assertEquals(server.baseUrl() + "/market/stickers", MarketFragment.pageUrl(market.requireArguments()));
        // The server has the page.
        assertEquals(200, ((HttpURLConnection) new URL(MarketFragment.pageUrl(market.requireArguments())).openConnection()).getResponseCode());
    }

    @Test
    public void otherSitesLinksOpenOutsideTheApp() {
        open(7L);
        add(message(1, 2, "msgText", "See https://example.org/page"));
        add(message(2, 2, "msgText", "Watch rtsp://example.org/cam"));
        // A web page in a browser tab.
        tapLink(row(0), "https://example.org/page");
        ShadowLooper.idleMainLooper();
        Intent page = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals("https://example.org/page", page.getDataString());
        assertTrue(page.hasExtra(CustomTabsIntent.EXTRA_SESSION));
        // Another kind of link in the app that views it.
        tapLink(row(1), "rtsp://example.org/cam");
        ShadowLooper.idleMainLooper();
        Intent stream = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals("rtsp://example.org/cam", stream.getDataString());
        assertTrue(stream.getBooleanExtra("create_new_tab", false));
    }

    @Test
    public void photoTapShowsItFullScreen() {
        open(7L);
        add(message(1, 2, "msgImage", "{\"width\":100,\"height\":80}"));
        tap(find(row(0), ImageView.class, null));

        Dialog viewer = ShadowDialog.getLatestDialog();
        assertTrue(viewer.isShowing());
        assertTrue(viewer.getWindow().getDecorView().findViewById(android.R.id.content) instanceof ViewGroup);
        assertTrue(find(viewer.getWindow().getDecorView(), ImageView.class, null) != null);
    }

    @Test
    public void videoTapPlaysItInThePlayer() {
        open(7L);
        MessageModel video = message(1, 2, "msgVideo", "12");
        video.uRL = server.baseUrl() + "/files/clip.mp4";
        add(video);
        tap(row(0).controlHolder);

        Intent play = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(ExoplayerActivity.class.getName(), play.getComponent().getClassName());
        assertNotNull(activity.getPackageManager().resolveActivity(play, 0));
        assertNotNull(Robolectric.buildActivity(ExoplayerActivity.class, play).setup().get().findViewById(R.id.player_view));
    }

    @Test
    public void liveMessageTapWatchesTheStream() {
        open(7L);
        add(message(1, 2, "msgLive", "{\"dash_url\":\"\",\"hls_url\":\"http://localhost/live/5.m3u8\",\"status\":true}"));
        tap(find(row(0), TextView.class, "\u25CF " + activity.getString(R.string.live_streaming)));

        Intent watch = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(ExoplayerActivity.class.getName(), watch.getComponent().getClassName());
        assertTrue(watch.getBooleanExtra("isLive", false));
        assertEquals("http://localhost/live/5.m3u8", watch.getData().toString());
    }

    @Test
    public void historyClearedOnAnotherDeviceEmptiesTheList() throws Exception {
        awaitOnMainLooper(() -> ConnectionManager.getInstance(0).isConnected());
        OtherPhone sara = new OtherPhone(server, "+989351234567");
        long chatId = sara.send(AccountManager2.getInstance(0).getUserId(), "Soon gone").getLong("to");
        open(chatId);
        awaitOnMainLooper(() -> MainScreen.findText(list, "Soon gone"));

        OtherPhone otherDevice = new OtherPhone(server, "+989121234567");
        otherDevice.post("/chatroom/clearHistory.json?groupID=" + chatId, new JSONObject());
        awaitOnMainLooper(() -> list.getAdapter().getItemCount() == 0);
        sara.close();
        otherDevice.close();
    }

    @Test
    public void aMessageThatComesInCountsOnTheLaunchersBadge() throws Exception {
        Robolectric.setupContentProvider(Launcher.class, "com.android.badge");
        awaitOnMainLooper(() -> ConnectionManager.getInstance(0).isConnected());
        OtherPhone sara = new OtherPhone(server, "+989351234567");
        sara.send(AccountManager2.getInstance(0).getUserId(), "Are you there?");
        awaitOnMainLooper(() -> Launcher.badge == 1);
        sara.close();
    }

    /** The launcher: the unread count the app last gave its badge. */
    public static final class Launcher extends ContentProvider {
        static volatile int badge = -1;

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            if ("setAppBadgeCount".equals(method)) {
                badge = extras.getInt("app_badge_count");
            }
            return null;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private ChatroomModel chat(long id, String name, int peer) {
        ChatroomModel chat = ChatController.getInstance(0).getChatroom(id);
        chat.name = name;
        chat.peerId = peer;
        chat.isGroup = peer == 0;
        chat.lastUpdateNanos = System.currentTimeMillis() * 1_000_000L;
        return chat;
    }

    private void open(long chatId) {
        activity.openComposeFragment(new OpenChatArgs(0, chatId, 0, false));
        ShadowLooper.idleMainLooper();
        compose = (ComposeFragment) activity.getSupportFragmentManager().findFragmentByTag("COMPOSE_TAG");
        list = compose.binding.chatList;
    }

    private MessageModel message(int id, int from, String type, String data) {
        MessageModel m = new MessageModel();
        m.id = id;
        m.serverId = 100 + id;
        m.to = ChatController.getInstance(0).chatId;
        m.from.userId = from;
        m.setMsgType(type);
        m.setMsgData(data);
        m.date = System.currentTimeMillis() - 60_000 + id * 1000L;
        return m;
    }

    /** A message arrives in the open chat, and the screen settles. */
    private void add(MessageModel m) {
        ChatMessageManager.getInstance(0).addMessage(m);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private BaseCell row(int position) {
        return (BaseCell) list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View stickerOf(BaseCell cell) {
        return find(cell.balloonLayout, TextView.class, "\uD83D\uDE00");
    }

    /** Long-presses the message and picks reply on the selection bar. */
    private void replyTo(String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i) instanceof BaseCell && MainScreen.findText(list.getChildAt(i), text)) {
                View balloon = ((BaseCell) list.getChildAt(i)).balloonLayout;
                long t = android.os.SystemClock.uptimeMillis();
                balloon.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
                balloon.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 5, 5, 0));
                ShadowLooper.idleMainLooper();
                compose.binding.selectionBar.replyButton.performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    private static void tap(View view) {
        assertNotNull(view);
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** A finger down and up on the link in the cell's text, where it is drawn. */
    private static void tapLink(BaseCell cell, String url) {
        TextView text = find(cell.balloonLayout, TextView.class, null, url);
        Spanned spanned = (Spanned) text.getText();
        int at = -1;
        for (URLSpan span : spanned.getSpans(0, spanned.length(), URLSpan.class)) {
            if (span.getURL().equals(url)) at = spanned.getSpanStart(span) + 2;
        }
        assertTrue("no link " + url, at >= 0);
        Layout layout = text.getLayout();
        int line = layout.getLineForOffset(at);
        float x = text.getTotalPaddingLeft() + layout.getPrimaryHorizontal(at);
        float y = text.getTotalPaddingTop() + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        text.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        text.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private void yes() {
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private static <T extends View> T find(View view, Class<T> type, String text) {
        return find(view, type, text, null);
    }

    /** The first view of the type showing exactly text (any, for null) or, with part, containing it. */
    private static <T extends View> T find(View view, Class<T> type, String text, String part) {
        if (type.isInstance(view)) {
            String shown = view instanceof TextView ? ((TextView) view).getText().toString() : null;
            if ((text == null || text.equals(shown)) && (part == null || shown != null && shown.contains(part))) {
                return type.cast(view);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text, part);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Runs the main looper until the condition holds (the server answers on its own threads). */
    private static void awaitOnMainLooper(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.yield();
        }
    }
}
