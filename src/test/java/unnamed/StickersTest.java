package unnamed;

import static com.pelbenix.messenger.activity.MainScreen.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.controller.AccountManager2;
import com.pelbenix.messenger.model.StickerPackModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.Accounts;
import stubs.server.MessengerServer;

/**
 * The sticker refresh: the account holds a pack whose stickers it has not got (stored by an earlier
 * run, last refreshed long ago); the refresh the chat screen starts asks the server for it, stores
 * the pack the server sends, and the sticker panel shows its stickers.
 */
@RunWith(RobolectricTestRunner.class)
public class StickersTest {
    private MessengerServer server;

    @Before
    public void startServer() throws Exception {
        server = MessengerServer.start(0);
        ApiHosts.baseUrl = server.baseUrl();
        // The managers are per process and read the base URL when they are made.
        StickerPackManager.instances = new StickerPackManager[3];
    }

    @After
    public void stopServer() {
        server.stop();
        StickerPackManager.instances = new StickerPackManager[3];
        for (int i = 0; i < AccountManager2.MAX_ACCOUNTS; i++) {
            AccountManager2.getInstance(i).logOff();
        }
    }

    @Test
    public void refreshStoresAndShowsThePacks() {
        Accounts.Login login = server.logIn("+989121234567");
        AccountManager2.getInstance(0).logIn(login.account.userId, login.session.token, login.account.mobile);
        server.putStickerPack("{\"_id\": 7, \"name\": \"cats\", \"title\": \"Cats\", \"installed\": 1,"
                + " \"sticker_items\": [{\"id\": \"1\", \"sticker_name\": \"smile\", \"emoji\": \"\uD83D\uDE3A\"},"
                + " {\"id\": \"2\", \"sticker_name\": \"cry\", \"emoji\": \"\uD83D\uDE3F\"}]}");
        CoroutineScopes.getInstance(0).saveStickerPack(
                SmsApp.getJsonParser().parse(StickerPackModel.class, "{\"_id\": 7, \"name\": \"cats\", \"installed\": 1}"));
        AppSettings.getInstance();
        AppSettings.putPreference(1L, "LAST_STICKER_UPDATE");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // As the chat screen does when the last refresh is older than a day.
        StickerPackManager manager = StickerPackManager.Companion.getInstance(0);
        manager.loadStickers(true);
        waitFor(() -> AppSettings.prefs.getLong("LAST_STICKER_UPDATE", 0L) > 1L);

        StickerPackModel stored = CoroutineScopes.getInstance(0).getStickerPacks().get(0);
        assertEquals("cats", stored.getName());
        assertEquals(2, stored.getStickerItems().size());
        StickerFragment panel = StickerFragment.newInstance(StickerFragment.MODE_INSTALLED, 0);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, panel).commitNow();
        ViewGroup root = (ViewGroup) panel.requireView();
        assertEquals(2, ((RecyclerView) root.getChildAt(0)).getAdapter().getItemCount());
        assertEquals(View.GONE, root.getChildAt(1).getVisibility());
    }
}
