package com.pelbenix.messenger.activity;

import static com.pelbenix.messenger.activity.MainScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.ListView;

import com.pelbenix.messenger.controller.ChatController;
import com.pelbenix.messenger.model.ChatroomModel;
import com.pelbenix.nasimrezvan.R;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/**
 * Another app shares a text: the system finds the app's share target, the share screen lists
 * Ali's chats, and the chat picked opens with the text in its input. Several shared files each
 * reach Bita's phone as a message of the chat picked.
 */
public class ShareTest extends TwoAccountsTest {
    private ActivityController<MainActivity> shared;

    @After
    public void closeShareScreen() {
        if (shared != null) {
            shared.pause().stop().destroy();
        }
    }

    @Test
    public void sharedTextOpensThePickedChatWithTheTextInItsInput() {
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "Look at this");
        // The system offers the app as a share target.
        List<ResolveInfo> targets = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(share, 0);
        assertEquals(MainActivity.class.getName(), targets.get(0).activityInfo.name);

        MainActivity activity = share(share);
        ListView chats = chatList(activity);
        assertEquals(1, chats.getAdapter().getCount());
        assertEquals("Bita", chats.getAdapter().getItem(0));
        chats.performItemClick(chats.getChildAt(0), 0, 0);
        ShadowLooper.idleMainLooper();

        ComposeFragment compose = (ComposeFragment) activity.getSupportFragmentManager().findFragmentByTag("COMPOSE_TAG");
        assertNotNull(compose);
        assertEquals("Look at this", compose.binding.messageInput.getText().toString());
    }

    @Test
    public void sharedFilesGoAsMessagesToThePickedChat() throws Exception {
        ArrayList<Uri> files = new ArrayList<>();
        for (String name : new String[]{"a.jpg", "b.jpg"}) {
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
            Files.write(file.toPath(), new byte[]{1, 2, 3});
            files.add(Uri.fromFile(file));
        }
        MainActivity activity = share(new Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/jpeg")
                .putParcelableArrayListExtra(Intent.EXTRA_STREAM, files));
        // The picker the app opens for them comes back with a pick.
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        Shadows.shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(files.get(0)));
        ShadowLooper.idleMainLooper();
        ListView chats = chatList(activity);
        chats.performItemClick(chats.getChildAt(0), 0, 0);
        ShadowLooper.idleMainLooper();

        ChatroomModel bitasChat = ChatController.getInstance(1).getChatroom(two.chatId);
        waitFor(() -> bitasChat.unreadCount == 2 && "msgImage".equals(bitasChat.message.msgType));
    }

    /**
     * The app, which has Ali's chats from its start, gets the other app's share: the system opens a new
     * screen of it with the intent.
     */
    private MainActivity share(Intent share) {
        two.start(0);
        waitFor(() -> TwoAccounts.has(0, two.chatId));
        shared = Robolectric.buildActivity(MainActivity.class, share).setup();
        ShadowLooper.idleMainLooper();
        return shared.get();
    }

    private static ListView chatList(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentByTag("share_fragment").getView().findViewById(R.id.screen_list);
    }
}
