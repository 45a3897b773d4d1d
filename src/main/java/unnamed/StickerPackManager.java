/*
 * Keeps one account's sticker packs in memory and refreshes them from the server. packsById holds
 * the pack models, and packKeysByName maps a pack name to its key in packsById, so the two removal
 * methods must keep both maps in step. A refresh first fetches the names of the account's packs
 * from myStickerUrl. It then posts them to the sticker queue, where syncStickerPacks and
 * requestStickerPacks ask stickerInfoUrl about them ten names per request. Each request is handed
 * to StickerInfoCallback with its paging position. A refresh ends by storing LAST_STICKER_UPDATE,
 * the same preference the constructor and loadStickers read to decide whether to refresh again.
 */
package unnamed;

import android.util.Log;

import com.google.gson.JsonParseException;
import com.pelbenix.messenger.model.PackageNameModel;
import com.pelbenix.messenger.model.PackageStickerModel;
import com.pelbenix.messenger.model.StickerPackModel;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.util.HttpRequester;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.internal.TypeIntrinsics;

public final class StickerPackManager {
    public static final StickerPackManagerCompanion Companion = new StickerPackManagerCompanion();
    /**
     * Three slots, volatile so that a manager stored by one thread is seen by the others.
     */
    public static volatile StickerPackManager[] instances = new StickerPackManager[3];
    public final int accountId;
    public final QueueThread executor;
    // The chat screen's name for the same queue: its sticker search and link lookup run there.
    public final QueueThread queue;
    public final String stickerInfoUrl;
    public final String myStickerUrl;
    /**
     * Values are StickerPackModel; updatePackStatus looks them up by a boxed Integer id, so ids
     * are the keys.
     */
    public final ConcurrentHashMap packsById;
    /**
     * Maps a pack name to the key its model has in packsById; removing a pack by name goes through
     * this map first.
     */
    public final ConcurrentHashMap packKeysByName;
    public int updateState;

    /**
     * Only schedules startup work (DeferredTask 19) when some earlier refresh has stored an update
     * time; on a first run nothing is queued here.
     */
    public StickerPackManager(final int accountId) {
        this.accountId = accountId;
        this.executor = ControllerThreads.stickerQueueThread;
        this.queue = this.executor;
        this.stickerInfoUrl = ApiHosts.baseUrl + "/user/stickerInfo.json";
        this.myStickerUrl = ApiHosts.baseUrl + "/sticker/mySticker";
        this.packsById = new ConcurrentHashMap();
        this.packKeysByName = new ConcurrentHashMap();
        AppSettings.getInstance();
        if (AppSettings.prefs.getLong("LAST_STICKER_UPDATE", 0L) > 0L) {
            this.executor.postRunnable(new DeferredTask(this, 19));
        }
    }

    /**
     * Drops the pack from memory only: the id entry is removed before the name entry, since the id
     * is found through the name; a name that is not mapped leaves both maps untouched.
     */
    public final void removeStickerPack(String string) {
        // Throws NullPointerException on a null name before any map is touched.
        string.getClass();
        if (this.packKeysByName.containsKey(string)) {
            Object o = this.packKeysByName.get(string);
            if (this.packsById.containsKey(o)) {
                Object o2 = this.packKeysByName.get(string);
                TypeIntrinsics.asMutableMap(this.packsById).remove(o2);
            }
            this.packKeysByName.remove(string);
        }
    }

    /**
     * Does the same in-memory removal as removeStickerPack, then removes the pack through the
     * account's CoroutineScopes instance.
     */
    public final void deleteStickerPack(String string) {
        if (this.packKeysByName.containsKey(string)) {
            Object o = this.packKeysByName.get(string);
            if (this.packsById.containsKey(o)) {
                Object o2 = this.packKeysByName.get(string);
                TypeIntrinsics.asMutableMap(this.packsById).remove(o2);
            }
            this.packKeysByName.remove(string);
        }
        final int accountId = this.accountId;
        // The removal event is posted only when removePack reports true, so listeners hear nothing
        // when nothing was removed.
        if (CoroutineScopes.getInstance(accountId).removePack(string, true, true)) {
            final StickerUpdateEvent obj = new StickerUpdateEvent();
            obj.setPackName(string);
            obj.markRemoved();
            SmsApp.postEvent(accountId, obj);
        }
    }

    /**
     * Refreshes the packs the account holds: asks the server for them (myStickerUrl), then for
     * their stickers (syncStickerPacks), on the manager's queue. Unless forced this is skipped
     * while the last update is younger than AppConfig.stickerUpdateInterval; the chat screen
     * forces it after checking that itself.
     */
    public final void loadStickers(final boolean force) {
        // A stored time of 0, meaning never updated, always passes. For example, with an interval
        // of 3600000 ms, an update stored 1000 ms ago returns here unless force is set.
        if (!force && System.currentTimeMillis() - AppSettings.prefs.getLong("LAST_STICKER_UPDATE", 0L) <= AppConfig.stickerUpdateInterval) {
            return;
        }
        new HttpRequester(this.accountId).send(this.myStickerUrl, "get", new HttpRequester.RequestCallback() {
            @Override
            public void onSuccess(HttpResponse response) {
                PackageStickerModel reply;
                try {
                    // A malformed body is handled like an empty reply and goes to onFailure.
                    reply = SmsApp.getJsonParser().parse(PackageStickerModel.class, response.body);
                } catch (JsonParseException e) {
                    reply = null;
                }
                // A reply without an item list counts as a failure, so no sync starts and no
                // update time is written.
                if (reply == null || reply.getItems() == null) {
                    onFailure(response);
                    return;
                }
                final ArrayList<String> names = new ArrayList<>();
                for (PackageNameModel pack : reply.getItems()) {
                    names.add(pack.getName());
                }
                // The names are copied out first and the sync itself runs on the sticker queue.
                executor.postRunnable(() -> syncStickerPacks(names));
            }

            @Override
            public void onFailure(HttpResponse response) {
                // No update time is stored, so the next chat screen that opens asks again.
                Log.w("StickerPackManager", "mySticker failed with status " + response.code);
            }
        });
    }

    /**
     * Posts SimpleEvent 26 and starts paging at page 0 with ten names per page. An empty list
     * makes no request and stores the update time right away.
     */
    public final void syncStickerPacks(final ArrayList arrayList) {
        // Number of ten-name pages, for example 23 names give ceil(2.3) = 3 and 0 names give 0.
        final int ceil = (int) Math.ceil(arrayList.size() / 10.0);
        if (ceil > 0) {
            final SimpleEvent obj = new SimpleEvent(26);
            SmsApp.postEvent(this.accountId, obj);
            this.requestStickerPacks(arrayList, 10, 0, 0, false);
            return;
        }
        AppSettings.getInstance();
        AppSettings.putPreference(System.currentTimeMillis(), "LAST_STICKER_UPDATE");
    }

    /**
     * The list is the names to ask about, i is the page size, and n is the page index; n2 and b
     * are only passed on to the callback. With 23 names and i = 10, pages 0, 1 and 2 send names
     * 0-9, 10-19 and 20-22, and page 3 (23 <= 30) takes the completion branch.
     */
    public final void requestStickerPacks(final ArrayList list, final int i, final int n, final int n2, final boolean b) {
        final HashMap hashMap = new HashMap();
        try {
            final int size = list.size();
            final int n4 = i * n;
            // Past the last page: every pack still holding no stickers is asked for again from
            // page 0, and the update time is stored only when none is left.
            if (size <= n4) {
                final ArrayList<String> list2 = new ArrayList<String>();
                for (Map.Entry entry : (Set<Map.Entry>) this.packsById.entrySet()) {
                    final StickerPackModel stickerPackModel = (StickerPackModel) entry.getValue();
                    if (stickerPackModel.getStickerItems().isEmpty()) {
                        final String name = stickerPackModel.getName();
                        name.getClass();
                        list2.add(name);
                    }
                }
                if (list2.size() == 0) {
                    AppSettings.getInstance();
                    AppSettings.putPreference(System.currentTimeMillis(), "LAST_STICKER_UPDATE");
                    return;
                }
                // list2 is non-empty here, so page 0 of it always yields at least one name and
                // sends a request.
                this.requestStickerPacks(list2, i, 0, 0, b);
                return;
            }
            // The sublist is copied and its names are sent as form fields names[0], names[1] and
            // so on, for example a page of three gives names[0]..names[2].
            final ArrayList page = new ArrayList<>((Collection) list.subList(n4, Math.min((n + 1) * i, list.size())));
            final int pageSize = page.size();
            for (int n3 = 0; n3 < pageSize; n3++) {
                hashMap.put("names[" + n3 + "]", page.get(n3));
            }
        }
        catch (Exception ex) {
            // Any failure while building the page is only logged; whatever fields were added are
            // still posted below.
            ex.printStackTrace();
        }
        final HttpRequester requester = new HttpRequester(this.accountId);
        // The callback gets the full list with the page size and page index, so it knows where
        // this page sits in the list.
        final StickerInfoCallback callback = new StickerInfoCallback(this, b, list, i, n, hashMap, n2);
        requester.post(this.stickerInfoUrl, hashMap, callback);
    }

    /**
     * Ids not in packsById are ignored entirely. For a known id the status is stored as its
     * decimal string, for example 1 becomes "1", and UpdatePackStatusTask is launched in the
     * account's coroutine scope.
     */
    public final void updatePackStatus(final int i, final int b) {
        final Integer value = i;
        if (this.packsById.containsKey(value)) {
            final StickerPackModel stickerPackModel = (StickerPackModel) this.packsById.get(i);
            if (stickerPackModel != null) {
                stickerPackModel.setStatus(String.valueOf(b));
            }
            CoroutineScopes.launch(CoroutineScopes.getInstance(this.accountId), new UpdatePackStatusTask(i, b, null));
        }
    }
}
