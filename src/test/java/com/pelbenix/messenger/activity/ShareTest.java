package com.pelbenix.messenger.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.ListView;

import com.pelbenix.messenger.controller.AccountManager2;
import com.pelbenix.messenger.controller.ChatController;
import com.pelbenix.messenger.controller.ChatMessageManager;
import com.pelbenix.messenger.model.ChatroomModel;
import com.pelbenix.nasimrezvan.R;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.Accounts;
import stubs.server.MessengerServer;
import unnamed.ApiHosts;

/**
 * Another app shares a text: the system finds the app's share target, the share screen lists the
 * chats, and the chat picked opens with the text in its input. Several shared files each go to
 * the chat picked as a message. Native graphics, as in
 * ChatScreenTest, for the cells' precomputed text.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareTest {
    private MessengerServer server;

    @Before
    public void startServer() throws Exception {
        server = MessengerServer.start(0);
        ApiHosts.baseUrl = server.baseUrl();
    }

    @After
    public void stopServer() {
        server.stop();
        TwoAccounts.logOffAll();
    }

    @Test
    public void sharedTextOpensThePickedChatWithTheTextInItsInput() {
        AccountManager2.currentAccount = 0;
        // A session the server knows: the start's session check keeps it.
        Accounts.Login login = server.logIn("+989121234567");
        AccountManager2.getInstance(0).logIn(login.account.userId, login.session.token, login.account.mobile);
        RegisterActivity.clearRegistrationState();
        ChatroomModel chat = ChatController.getInstance(0).getChatroom(7L);
        chat.name = "Sara";
        chat.peerId = 2;
        chat.lastUpdateNanos = System.currentTimeMillis() * 1_000_000L;

        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "Look at this");
        // The system offers the app as a share target.
        List<ResolveInfo> targets = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(share, 0);
        assertEquals(MainActivity.class.getName(), targets.get(0).activityInfo.name);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, share).setup().get();
        ShadowLooper.idleMainLooper();
        ListView chats = activity.getSupportFragmentManager().findFragmentByTag("share_fragment")
                .getView().findViewById(R.id.screen_list);
        assertEquals(1, chats.getAdapter().getCount());
        assertEquals("Sara", chats.getAdapter().getItem(0));
        chats.performItemClick(chats.getChildAt(0), 0, 0);
        ShadowLooper.idleMainLooper();

        ComposeFragment compose = (ComposeFragment) activity.getSupportFragmentManager().findFragmentByTag("COMPOSE_TAG");
        assertNotNull(compose);
        assertEquals("Look at this", compose.binding.messageInput.getText().toString());
    }

    @Test
    public void sharedFilesGoAsMessagesToThePickedChat() throws Exception {
        AccountManager2.currentAccount = 0;
        Accounts.Login login = server.logIn("+989121234567");
        AccountManager2.getInstance(0).logIn(login.account.userId, login.session.token, login.account.mobile);
        RegisterActivity.clearRegistrationState();
        ChatroomModel chat = ChatController.getInstance(0).getChatroom(7L);
        chat.name = "Sara";
        chat.peerId = 2;
        chat.lastUpdateNanos = System.currentTimeMillis() * 1_000_000L;
        ArrayList<Uri> files = new ArrayList<>();
        for (String name : new String[]{"a.jpg", "b.jpg"}) {
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
            Files.write(file.toPath(), new byte[]{1, 2, 3});
            files.add(Uri.fromFile(file));
        }
        Intent share = new Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/jpeg")
                .putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, share).setup().get();
        ShadowLooper.idleMainLooper();
        // The picker the app opens for them comes back with a pick.
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        Shadows.shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(files.get(0)));
        ShadowLooper.idleMainLooper();
        ListView chats = activity.getSupportFragmentManager().findFragmentByTag("share_fragment")
                .getView().findViewById(R.id.screen_list);
        chats.performItemClick(chats.getChildAt(0), 0, 0);
        ShadowLooper.idleMainLooper();

        assertEquals(2, ChatMessageManager.getInstance(0).pendingMessages.size());
        assertEquals("msgImage", ChatMessageManager.getInstance(0).pendingMessages.get(1).msgType);
    }
}
