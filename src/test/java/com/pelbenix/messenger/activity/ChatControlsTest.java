/*
 * Drives Ali's open chat with Bita through controls other than plain sending. Bita's phone, a bot
 * on her account or a second device of Ali's posts what the chat should show. Most tests open the
 * chat through openChat, which can wait for a named row, then act through the fragment's binding,
 * raw touch events or tapLink. They check the outcome on Bita's chatroom, in the intents started,
 * in the dialogs shown or in the fragments added. Helpers at the end send the preparing messages
 * and return once the server has given each a serverId. A ContentProvider registered under the
 * badge authority records the count the app sets.
 */
package com.pelbenix.messenger.activity;

import static com.pelbenix.messenger.activity.MainScreen.waitFor;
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
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.controller.AccountManager2;
import com.pelbenix.messenger.controller.ChatController;
import com.pelbenix.messenger.controller.ChatMessageManager;
import com.pelbenix.messenger.demo.cell.BaseCell;
import com.pelbenix.messenger.demo.cell.customView.CustomTextView;
import com.pelbenix.messenger.model.ChatroomModel;
import com.pelbenix.messenger.model.MessageModel;
import com.pelbenix.nasimrezvan.R;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import stubs.server.Accounts;
import unnamed.MarketFragment;

/**
 * The controls of Ali's open chat with Bita beyond sending: the bot keyboard and its buttons, the
 * bars over the list and the input, the previews of a sticker and a picked picture, links, and the
 * media a message opens, the menu's way to the first message; what the server tells of the chats
 * (a history cleared elsewhere, the launcher's unread badge, a mention's badge). Bita's phone (or
 * a bot on her account) sends what Ali's chat shows.
 */
public class ChatControlsTest extends TwoAccountsTest {
    @Test
    public void botKeyboardButtonsSendTheKeyTheOwnNumberAndTheLocation() throws Exception {
        // A bot on Bita's account posts its keyboard with its message, as a bot posts to the server.
        OtherPhone bot = new OtherPhone(two.server, two.bita.account.mobile);
        // The bot's reply_keyboard is a JSON string holding one row of three keys. Start is a
        // plain key, while $contact and $location are shown under the dialog titles tapped below.
        bot.post("/messages/send.json", new JSONObject().put("type", "msgText").put("to", two.chatId).put("data", "Pick one")
                .put("reply_keyboard", "{\"keyboard\":[[\"Start\",\"$contact\",\"$location\"]]}"));
        bot.close();
        ComposeFragment compose = openChat("Pick one");
        // Waits for the keyboard icon. key() taps it to lay out the keys when they are not already
        // shown.
        waitFor(() -> compose.binding.keyboardIcon.getVisibility() == View.VISIBLE);
        // Bita's copy of the chatroom is where each key's result is checked: its lastMessage, and
        // its latest message's type and data.
        ChatroomModel bitas = ChatController.getInstance(1).getChatroom(two.chatId);

        key(compose, "Start");
        // A plain key sends its own label as a text.
        waitFor(() -> "Start".equals(bitas.lastMessage) && two.row("Start") != null);

        // The contact key is found by the dialog's title string and asks for confirmation. It then
        // sends a msgContact whose data holds Ali's own mobile number.
        key(compose, two.activity.getString(R.string.reply_send_contact_dialog_title));
        TwoAccounts.confirm(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> "msgContact".equals(bitas.message.msgType));
        assertTrue(bitas.message.msgData.contains(two.ali.account.mobile));

        // The device knows where it is.
        Shadows.shadowOf(two.activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) two.activity.getSystemService(Activity.LOCATION_SERVICE);
        Shadows.shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(35.7);
        here.setLongitude(51.4);
        here.setTime(System.currentTimeMillis());
        // A last known GPS fix at 35.7, 51.4 is what the location key sends. The row then shows it
        // with five decimals, 35.70000, 51.40000.
        Shadows.shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        key(compose, two.activity.getString(R.string.reply_send_location_dialog_title));
        TwoAccounts.confirm(DialogInterface.BUTTON_POSITIVE);
        // Waiting on both the type on Bita's side and the formatted row checks that the location
        // arrived and was drawn.
        waitFor(() -> "msgLocation".equals(bitas.message.msgType) && two.row("35.70000, 51.40000") != null);
    }

    @Test
    public void botLinkButtonOpensTheBrowserWithTheSessionOnlyForTheAppsServer() {
        // An inline keyboard with two url buttons: one to a page on the app's server, and one to
        // an outside host.
        two.server.botMessage(two.bita.account.userId, two.chatId, "Your card", "[[{\"text\":\"Card\",\"url\":\""
                + two.server.baseUrl() + "/card\"},{\"text\":\"Elsewhere\",\"url\":\"https://example.org/\"}]]", null);
        // openChat(null) returns without waiting for any row, so the wait here is for the Card
        // button itself in the list.
        View list = openChat(null).binding.chatList;
        waitFor(() -> TwoAccounts.find(list, "Card") != null);

        TwoAccounts.find(list, "Card").performClick();
        ShadowLooper.idleMainLooper();
        // browser() reads the WebView of the BrowserFragment that the tap added.
        ShadowWebView page = browser();
        assertEquals(two.server.baseUrl() + "/card", page.getLastLoadedUrl());
        // The page on the app's server is loaded with Ali's session token as a token header.
        assertEquals(AccountManager2.getInstance(0).getToken(), page.getLastAdditionalHttpHeaders().get("token"));

        // After back, the second button is tapped in the same list, and browser() is read again
        // for the page it loaded.
        two.activity.getOnBackPressedDispatcher().onBackPressed();
        ShadowLooper.idleMainLooper();
        TwoAccounts.find(list, "Elsewhere").performClick();
        ShadowLooper.idleMainLooper();
        page = browser();
        assertEquals("https://example.org/", page.getLastLoadedUrl());
        // For the outside host no additional headers were passed, so the token is not sent there.
        assertNull(page.getLastAdditionalHttpHeaders());
    }

    @Test
    public void linkPreviewCloseDropsThePreviewOfThatLink() {
        // By address: a link needs a dotted host to be found in the text.
        String page = two.server.putFile("page.html", "<html><head><title>Beach photos</title></head></html>".getBytes())
                .replace("localhost", "127.0.0.1");
        ComposeFragment compose = openChat(null);
        // The link is only typed into the input, never sent.
        compose.binding.messageInput.setText("Look at " + page);
        // The wait ends when the panel's title shows the page's title element.
        waitFor(() -> "Beach photos".equals(compose.binding.linkPanelContent.titleText.getText().toString()));

        compose.binding.linkPanelContent.closeButton.performClick();
        assertEquals(View.GONE, compose.binding.linkPanel.getVisibility());
        // Typing on does not bring that link's preview back.
        compose.binding.messageInput.append(" today");
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(View.GONE, compose.binding.linkPanel.getVisibility());
    }

    @Test
    public void textsWithAPageOfTheSiteShowItsTitleUnderThem() {
        // The site is addressed by the loopback IP, as in the preview test, so the links in both
        // texts are found.
        String site = two.server.baseUrl().replace("localhost", "127.0.0.1");
        ComposeFragment compose = openChat(null);
        compose.binding.messageInput.setText("Our terms: " + site + "/terms");
        compose.binding.sendButton.performClick();
        // The row is found by its leading text. Its title line, Terms of use, comes from the
        // server's terms page.
        waitFor(() -> two.row("Our terms") != null && MainScreen.findText(two.row("Our terms"), "Terms of use"));
        // Bita's phone answers with another page.
        TwoAccounts.send(1, two.chatId, "And " + site + "/privacy");
        // The first row is checked again, so Bita's page title must show on her row without
        // replacing the title on Ali's.
        waitFor(() -> two.row("And ") != null && MainScreen.findText(two.row("And "), "Privacy policy")
                && MainScreen.findText(two.row("Our terms"), "Terms of use"));
    }

    @Test
    public void restrictedBarOpensTheDataSaverSettingAndLimitBarExplainsTheLimit() {
        // A group of three, over the member limit of two the start's reply brings.
        Accounts.Login carol = two.server.logIn("+989121112233");
        // The group holds three members, the creator and two others. The limit of two is set after
        // the group exists, so the group is already over it when the app starts.
        TwoAccounts.create(0, "group", "Team", "private", null, List.of(two.bita.account.userId, carol.account.userId));
        two.server.setMemberLimit(2);
        two.start(0);
        ConnectivityManager connectivity = (ConnectivityManager) two.activity.getSystemService(Activity.CONNECTIVITY_SERVICE);
        // Data saver is turned on before the chat row is tapped, and both bars are checked right
        // after the chat opens.
        Shadows.shadowOf(connectivity).setRestrictBackgroundStatus(ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED);
        two.tapChatRow("Team");
        ComposeFragment compose = two.chatScreen();
        assertEquals(View.VISIBLE, compose.binding.restrictedBar.getRoot().getVisibility());
        assertEquals(View.VISIBLE, compose.binding.limitBar.getRoot().getVisibility());

        compose.binding.restrictedBar.getRoot().performClick();
        assertEquals(Settings.ACTION_IGNORE_BACKGROUND_DATA_RESTRICTIONS_SETTINGS,
                Shadows.shadowOf(two.activity).getNextStartedActivity().getAction());
        compose.binding.limitBar.getRoot().performClick();
        ShadowLooper.idleMainLooper();
        // The dialog's text is limit_bar_explained formatted with the limit, 2.
        assertTrue(MainScreen.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                two.activity.getString(R.string.limit_bar_explained, 2)));
    }

    @Test
    public void replyBarBringsUpTheKeyboardAndShowsTheAnsweredMessage() {
        // Twelve repeats make the first text long. Its row is found later by its last sentence.
        String story = "A long story. " + "It goes on and on. ".repeat(12) + "The end.";
        MessageModel first = TwoAccounts.send(1, two.chatId, story);
        // Waits for the first text's serverId before the other 28 are queued, then for Bita's
        // pending queue to empty, so all 29 are on the server when the chat opens.
        waitFor(() -> first.serverId > 0);
        for (int i = 2; i < 30; i++) {
            TwoAccounts.send(1, two.chatId, "Message " + i);
        }
        waitFor(() -> ChatMessageManager.getInstance(1).pendingMessages.isEmpty());
        ComposeFragment compose = openChat(null);
        RecyclerView list = compose.binding.chatList;
        // 29 rows: the long text, and Message 2 to Message 29.
        waitFor(() -> list.getAdapter().getItemCount() == 29);
        // The user scrolls up to answer the first message: the soft keyboard comes up.
        list.scrollToPosition(0);
        ShadowLooper.idleMainLooper();
        long t = SystemClock.uptimeMillis();
        View balloon = two.row("The end.").balloonLayout;
        // Down at 5,5 inside the balloon, a second of idle time, then up at the same spot. Held
        // that long, the touch selects the message, and the selection bar's reply is used next.
        balloon.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        balloon.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 5, 5, 0));
        ShadowLooper.idleMainLooper();
        compose.binding.selectionBar.replyButton.performClick();
        // Two hundred idle milliseconds pass before the soft input is checked.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertTrue(Shadows.shadowOf((InputMethodManager) two.activity.getSystemService(Activity.INPUT_METHOD_SERVICE)).isSoftInputVisible());

        // Back down at the newest, the bar's details scroll to the answered message.
        list.scrollToPosition(28);
        ShadowLooper.idleMainLooper();
        assertNull(two.row("The end."));
        compose.binding.replyLayout.detailsButton.performClick();
        // A second of idle time lets the list scroll back to the answered message before its row
        // is looked for.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNotNull(two.row("The end."));
        // Its preview shows the whole message.
        compose.binding.replyLayout.previewButton.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(MainScreen.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "The end."));
    }

    @Test
    public void stickerPreviewSendsTheStickerAndOpensTheStoreForAPackNotInstalled() {
        String grin = "\uD83D\uDE00";
        // Bita sends a sticker whose data names id 5 and the same string as grin. The row is found
        // by that string.
        ChatMessageManager.getInstance(1).sendMessage(null, two.chatId, "msgSticker", "{\"id\":\"5\",\"emoji\":\"" + grin + "\"}",
                null, null, new MessageModel(), 0, "", false, null, null);
        ComposeFragment compose = openChat(grin);

        // Confirmed, it goes to Bita's phone.
        TwoAccounts.find(two.row(grin), grin).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, compose.binding.stickerPreview.getRoot().getVisibility());
        compose.binding.stickerPreview.confirmButton.performClick();
        ChatroomModel bitas = ChatController.getInstance(1).getChatroom(two.chatId);
        // The sticker Ali sent is told apart from the one he received by its sender: the latest
        // message on Bita's side must come from Ali.
        waitFor(() -> "msgSticker".equals(bitas.message.msgType) && bitas.message.from.userId == two.ali.account.userId);

        // Its picture opens the store, its pack not installed.
        TwoAccounts.find(two.row(grin), grin).performClick();
        ShadowLooper.idleMainLooper();
        // The second tap opens the preview again, and this time its image is tapped instead of the
        // confirm button.
        compose.binding.stickerPreview.previewImage.performClick();
        ShadowLooper.idleMainLooper();
        // The store opens as a MarketFragment in the chat fragment's own child manager, with
        // stickerMode set in its arguments.
        Fragment market = compose.getChildFragmentManager().findFragmentByTag("MarketFragment");
        assertTrue(market instanceof MarketFragment);
        assertTrue(market.requireArguments().getBoolean("stickerMode"));
    }

    @Test
    public void galleryPreviewConfirmSendsThePickedPicture() throws Exception {
        // Maps the jpg extension to image/jpeg so the picked file's type can be looked up.
        Shadows.shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg");
        ComposeFragment compose = openChat(null);
        File picture = new File(two.activity.getCacheDir(), "beach.jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        compose.binding.primaryActionIcon.performClick();
        ShadowLooper.idleMainLooper();
        // The primary action icon started an activity for a result. The test answers it with the
        // file's URI, as a picker would.
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(two.activity).getNextStartedActivityForResult();
        Shadows.shadowOf(two.activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, compose.binding.galleryPreview.getRoot().getVisibility());

        compose.binding.galleryPreview.confirmButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, compose.binding.galleryPreview.getRoot().getVisibility());
        ChatroomModel bitas = ChatController.getInstance(1).getChatroom(two.chatId);
        // Confirming hides the preview and sends the picture, so Bita's chatroom ends with a
        // msgImage.
        waitFor(() -> "msgImage".equals(bitas.message.msgType));
    }

    @Test
    public void linksOpenABrowserTabTheAppThatViewsThemOrTheChatTheyName() throws Exception {
        // The channel belongs to Bita and has no other members, so Ali is not in it when he taps
        // its link.
        long news = TwoAccounts.create(1, "channel", "News", "public", "newsroom", Collections.emptyList()).getChatroomId();
        for (String text : new String[]{"See https://example.org/page", "Watch rtsp://example.org/cam",
                "Join https://messenger-one.example/newsroom"}) {
            MessageModel sent = TwoAccounts.send(1, two.chatId, text);
            // Each text is awaited in turn, so they reach the server in order, and the last one's
            // row marks the chat as loaded.
            waitFor(() -> sent.serverId > 0);
        }
        openChat("Join");

        // Another site's page in a browser tab, another kind of link in the app that views it.
        tapLink("https://example.org/page");
        // Each tap leaves one started intent, read in order with getNextStartedActivity.
        Intent page = Shadows.shadowOf(two.activity).getNextStartedActivity();
        assertEquals("https://example.org/page", page.getDataString());
        // The outside web page opens as a Custom Tab, which its session extra marks.
        assertTrue(page.hasExtra(CustomTabsIntent.EXTRA_SESSION));
        tapLink("rtsp://example.org/cam");
        Intent stream = Shadows.shadowOf(two.activity).getNextStartedActivity();
        assertEquals("rtsp://example.org/cam", stream.getDataString());
        // A link with another scheme opens an intent for the app that views it, with
        // create_new_tab set true.
        assertTrue(stream.getBooleanExtra("create_new_tab", false));
        // The app's link names a channel Ali is not in: the server finds it, and it opens.
        tapLink("https://messenger-one.example/newsroom");
        // The test sees the channel open when Ali's chat controller moves its chatId to it.
        waitFor(() -> ChatController.getInstance(0).chatId == news);
        // Back, Bita's chat shows again.
        two.activity.getOnBackPressedDispatcher().onBackPressed();
        waitFor(() -> ChatController.getInstance(0).chatId == two.chatId && two.row("Join") != null);
    }

    @Test
    public void userLinksOpenTheChatWithTheUser() throws Exception {
        // Dan is Ali's contact, with no chat yet; Carol's texts link to him and to her by username.
        Accounts.Login dan = two.server.logIn("+989121114455");
        TwoAccounts.saveContact(0, "Dan", dan.account.mobile);
        OtherPhone carol = new OtherPhone(two.server, "+989121112233");
        String him = "https://messenger-one.example/" + dan.account.username;
        String her = "https://messenger-one.example/" + carol.login.account.username;
        // Both of Carol's texts go to Ali's user id. The chat is opened by the later one.
        carol.send(two.ali.account.userId, "Dan is " + him);
        carol.send(two.ali.account.userId, "I am " + her);
        carol.close();
        two.openChat(0, "I am");
        // The open chat's id is kept so the waits below can tell a new chat from this one.
        long carols = ChatController.getInstance(0).chatId;

        tapLink(him);
        // A different chatId whose peer is Dan's user id shows that his chat opened.
        waitFor(() -> ChatController.getInstance(0).chatId != carols && ChatController.getInstance(0).chatroom.peerId == dan.account.userId);
        two.activity.getOnBackPressedDispatcher().onBackPressed();
        // A link to the user of the open chat leaves that chat shown, with its messages.
        tapLink(her);
        waitFor(() -> ChatController.getInstance(0).chatId == carols && two.row("Dan is") != null);
    }

    @Test
    public void aLinkToTheOpenChatShowsItAndSendsFromIt() throws Exception {
        String link = "https://messenger-one.example/trailnews";
        // A public channel of Ali's with Bita as a member. Its own link is then posted into it.
        long trail = TwoAccounts.create(0, "channel", "Trail News", "public", "trailnews",
                Collections.singletonList(two.bita.account.userId)).getChatroomId();
        MessageModel share = TwoAccounts.send(0, trail, "Share us: " + link);
        waitFor(() -> share.serverId > 0);
        // The first chat screen is kept so the back step can check that the same fragment instance
        // shows again.
        ComposeFragment first = two.openChat(0, "Share us");

        tapLink(link);
        waitFor(() -> ChatController.getInstance(0).chatId == trail && two.row("Share us") != null);
        two.chatScreen().binding.messageInput.setText("Welcome");
        two.chatScreen().binding.sendButton.performClick();
        // The text sent from the screen the link opened reaches Bita as the channel's last
        // message.
        ChatroomModel bitas = ChatController.getInstance(1).getChatroom(trail);
        waitFor(() -> "Welcome".equals(bitas.lastMessage));
        // Back, the screen the link replaced shows the chat too.
        two.activity.getOnBackPressedDispatcher().onBackPressed();
        // The comparison is by identity: the fragment shown after back must be the very one opened
        // first.
        waitFor(() -> two.chatScreen() == first && ChatController.getInstance(0).chatId == trail && two.row("Welcome") != null);
    }

    @Test
    public void marketLinkOpensTheMarketInTheChat() throws Exception {
        TwoAccounts.send(1, two.chatId, "New at https://messenger-one.example/market/stickers");
        ComposeFragment compose = openChat("New at");

        tapLink("https://messenger-one.example/market/stickers");
        Fragment market = compose.getChildFragmentManager().findFragmentByTag("MarketFragment");
        assertNotNull(market);
        // pageUrl reads the address from the fragment's arguments. The assertion shows the link's
        // path, /market/stickers, carried onto the server's base URL.
        String address = MarketFragment.pageUrl(market.requireArguments());
        assertEquals(two.server.baseUrl() + "/market/stickers", address);
        // The server has the page.
        assertEquals(200, ((HttpURLConnection) new URL(address).openConnection()).getResponseCode());
    }

    @Test
    public void photoVideoAndLiveTapsOpenTheirViewers() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "beach.jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        File clip = new File(photo.getParentFile(), "clip.mp4");
        Files.write(clip.toPath(), new byte[]{4, 5, 6});
        // The live address expected below is built from stream id 5 in the msgLive data.
        String live = two.server.baseUrl() + "/live/5/index.m3u8";
        // Each send uploads its file from Bita's phone and waits for a serverId, so all three rows
        // are there when the chat opens.
        send("msgImage", "{\"width\":100,\"height\":80}", photo);
        send("msgVideo", "12", clip);
        send("msgLive", "{\"stream_id\":\"5\",\"status\":true}", null);
        openChat(null);

        // A picture over the whole screen.
        tap(TwoAccounts.find(cell("msgImage").controlHolder, ImageView.class));
        // The picture viewer is the newest dialog. It is checked to be showing with an ImageView
        // inside, then dismissed before the next cell is tapped.
        Dialog viewer = ShadowDialog.getLatestDialog();
        assertTrue(viewer.isShowing());
        assertNotNull(TwoAccounts.find(viewer.getWindow().getDecorView(), ImageView.class));
        viewer.dismiss();
        // A video in the player, from the address the server gave it.
        BaseCell video = cell("msgVideo");
        tap(video.controlHolder);
        Intent play = Shadows.shadowOf(two.activity).getNextStartedActivity();
        assertEquals(ExoplayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(video.message.uRL, play.getDataString());
        // Building the player activity from that intent checks that it sets up and lays out its
        // player view.
        assertNotNull(Robolectric.buildActivity(ExoplayerActivity.class, play).setup().get().findViewById(R.id.player_view));
        // A live stream, watched live.
        tap(TwoAccounts.find(cell("msgLive"), "\u25CF " + two.activity.getString(R.string.live_streaming)));
        // The live cell is found by a fixed prefix followed by the live_streaming string. It opens
        // the same player, with isLive set.
        Intent watch = Shadows.shadowOf(two.activity).getNextStartedActivity();
        assertEquals(ExoplayerActivity.class.getName(), watch.getComponent().getClassName());
        assertTrue(watch.getBooleanExtra("isLive", false));
        assertEquals(live, watch.getDataString());
    }

    @Test
    public void historyClearedOnAnotherDeviceEmptiesTheList() throws Exception {
        TwoAccounts.send(1, two.chatId, "Soon gone");
        ComposeFragment compose = openChat("Soon gone");

        // A second login with Ali's own mobile acts as another device of his account.
        OtherPhone otherDevice = new OtherPhone(two.server, two.ali.account.mobile);
        otherDevice.post("/chatroom/clearHistory.json?groupID=" + two.chatId, new JSONObject());
        // The clear is posted from that device, and the list open on this one drops to zero rows.
        waitFor(() -> compose.binding.chatList.getAdapter().getItemCount() == 0);
        otherDevice.close();
    }

    /** Ali mentions Bita in their group while her sticker panel covers it: back in it, her badge shows "@". */
    @Test
    public void aMentionShowsTheAtBadgeInTheMentionedMembersChat() {
        // A private group of Ali's with Bita as a member. The welcome text is awaited on the
        // server, so her chat can be opened by its row.
        long hikers = TwoAccounts.create(0, "group", "Hikers", "private", null, List.of(two.bita.account.userId)).getChatroomId();
        MessageModel welcome = TwoAccounts.send(0, hikers, "Welcome hikers");
        waitFor(() -> welcome.serverId > 0);
        ComposeFragment chat = two.openChat(1, "Welcome hikers");
        waitFor(() -> two.row("Welcome hikers") != null);
        // The screen tells it is open a moment after it came up; then she opens her stickers.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        tap(chat.binding.stickerButton);

        // Ali's phone sends the text with Bita among its mentions.
        ChatMessageManager.getInstance(0).sendMessage(hikers, 0, null, null, new MessageModel(), null, null, "msgText",
                "Bita, bring water", new JSONArray().put(two.bita.account.userId), "", null, null, false);
        // getVisibility reads only the badge's own flag, while isShown also needs every parent
        // visible. The first wait can therefore pass under the sticker panel, and the second only
        // after back.
        waitFor(() -> chat.binding.mentionBadge.getVisibility() == View.VISIBLE);
        two.activity.getOnBackPressedDispatcher().onBackPressed();
        waitFor(() -> chat.binding.mentionBadge.isShown());
        assertEquals("@", chat.binding.mentionBadge.getText().toString());
    }

    /** More than a page of Bita's texts: "Go to first message" pages the history up to her first one. */
    @Test
    public void goToFirstMessageBringsTheChatsFirstMessage() {
        sendNumbered("Note", 60);
        // Opened once Note 11. shows. The menu item must then page back through the history until
        // Note 1. is loaded.
        openChat("Note 11.");
        two.menu(R.string.gotoFirstMessage);
        waitFor(() -> two.row("Note 1.") != null);
    }

    @Test
    public void aSentTextAndTheScrollDownButtonBringTheListsEnd() {
        sendNumbered("Line", 30);
        ComposeFragment compose = openChat("Line 1.");
        compose.binding.scrollDownButton.performClick();
        waitFor(() -> two.row("Line 30.") != null);
        for (String text : new String[]{"First reply", "Second reply", "Third reply"}) {
            sendText(compose, text);
        }

        two.menu(R.string.gotoFirstMessage);
        waitFor(() -> two.row("Third reply") == null);
        // From the top of the history the last reply is out of view. The new text's row must show
        // again once it is sent.
        sendText(compose, "Sent from the top");
    }

    @Test
    public void aMessageThatComesInCountsOnTheLaunchersBadge() {
        // Registers Launcher under the badge authority, so the app's badge call reaches it.
        Robolectric.setupContentProvider(Launcher.class, "com.android.badge");
        // -1 means no count has arrived yet. The static field would otherwise keep a value from an
        // earlier test.
        Launcher.badge = -1;
        two.start(0);
        TwoAccounts.send(1, two.chatId, "Are you there?");
        // One incoming text while Ali's app runs gives a count of 1.
        waitFor(() -> Launcher.badge == 1);
    }

    /** The launcher: the unread count the app last gave its badge. */
    public static final class Launcher extends ContentProvider {
        /**
         * Volatile, so a count written by the app's call on another thread is seen by the test's
         * wait.
         */
        static volatile int badge = -1;

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // Any other method is ignored. The count is read from the extra app_badge_count, and
            // getInt gives 0 when it is missing.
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

    /** Ali's app starts and he taps his chat with Bita; with text, once its row shows it. */
    private ComposeFragment openChat(String text) {
        two.openChat(0, "Bita");
        // With a null text the screen is returned without waiting for any row.
        if (text != null) {
            waitFor(() -> two.row(text) != null);
        }
        return two.chatScreen();
    }

    /** Ali sends the text from the chat's input, and its row comes into view. */
    private void sendText(ComposeFragment compose, String text) {
        compose.binding.messageInput.setText(text);
        compose.binding.sendButton.performClick();
        waitFor(() -> two.row(text) != null);
    }

    /** Bita's phone sends the texts "word 1." to "word count.", and the server has them all. */
    private void sendNumbered(String word, int count) {
        MessageModel last = null;
        for (int i = 1; i <= count; i++) {
            // The trailing period keeps the texts apart: Note 1. does not occur inside Note 11. or
            // Note 10., while Note 1 would.
            last = TwoAccounts.send(1, two.chatId, word + " " + i + ".");
        }
        // The loop variable cannot be used in the lambda, so the last message is copied to an
        // effectively final local. Only the last send is waited on.
        MessageModel sent = last;
        waitFor(() -> sent.serverId > 0);
    }

    /** Bita's phone sends the message, with the file uploaded for it, and the server has it. */
    private void send(String type, String data, File file) {
        MessageModel message = new MessageModel();
        // A file is passed as its file URI string, and with no file, null goes in that place.
        ChatMessageManager.getInstance(1).sendMessage(null, two.chatId, type, data, file == null ? null : Uri.fromFile(file).toString(),
                null, message, 0, "", false, null, null);
        // Returns only once the server has given the message an id.
        waitFor(() -> message.serverId > 0);
    }

    /** Taps the key of the bot keyboard, laid out first when it is not. */
    private static void key(ComposeFragment compose, String key) {
        if (TwoAccounts.find(compose.binding.keyboardContainer, key) == null) {
            compose.binding.keyboardIcon.performClick();
            ShadowLooper.idleMainLooper();
        }
        // tap asserts the key was found, so a missing key fails the test here.
        tap(TwoAccounts.find(compose.binding.keyboardContainer, key));
    }

    /** The open chat's row of the message of the type, scrolled into view. */
    private BaseCell cell(String type) {
        RecyclerView list = two.chatScreen().binding.chatList;
        BaseCell[] found = {null};
        waitFor(() -> {
            // Each pass scrolls to every position in turn and lets it bind, since the list only
            // holds view holders for rows near the view. It stops at the first row whose message
            // has the type.
            for (int i = 0; i < list.getAdapter().getItemCount() && found[0] == null; i++) {
                list.scrollToPosition(i);
                ShadowLooper.idleMainLooper();
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
                // The instanceof check skips item views that are not a BaseCell.
                if (holder != null && holder.itemView instanceof BaseCell && type.equals(((BaseCell) holder.itemView).message.msgType)) {
                    found[0] = (BaseCell) holder.itemView;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The browser screen shown. */
    private ShadowWebView browser() {
        return Shadows.shadowOf((WebView) two.activity.getSupportFragmentManager().findFragmentByTag("BrowserFragment").getView());
    }

    private static void tap(View view) {
        // A view that find did not return fails here as an assertion, before any click.
        assertNotNull(view);
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** A finger down and up on the link in the text of the open chat's message, where it is drawn. */
    private void tapLink(String url) {
        waitFor(() -> two.row(url) != null);
        TextView text = (TextView) TwoAccounts.find(two.row(url).balloonLayout, CustomTextView.class);
        Spanned spanned = (Spanned) text.getText();
        int at = -1;
        for (URLSpan span : spanned.getSpans(0, spanned.length(), URLSpan.class)) {
            if (span.getURL().equals(url)) {
                // The touch goes two characters into the link's span, inside it rather than on its
                // edge: for a span starting at offset 4 it lands at 6. When several spans match,
                // the last one found is used.
                at = spanned.getSpanStart(span) + 2;
            }
        }
        assertFalse("no link " + url, at < 0);
        Layout layout = text.getLayout();
        int line = layout.getLineForOffset(at);
        // x is the character's horizontal position in the layout plus the left padding. y is the
        // middle of its line plus the top padding. Together they place the point on the drawn link
        // in the view's own coordinates.
        float x = text.getTotalPaddingLeft() + layout.getPrimaryHorizontal(at);
        float y = text.getTotalPaddingTop() + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f;
        long t = SystemClock.uptimeMillis();
        text.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // A down and an up 50 ms apart at the same spot read as a tap on the link.
        text.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }
}
