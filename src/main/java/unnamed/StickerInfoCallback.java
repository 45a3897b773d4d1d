package unnamed;

import com.google.gson.JsonParseException;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.model.StickerModel;
import com.pelbenix.messenger.model.StickerPackModel;
import com.pelbenix.messenger.util.HttpRequester;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The reply to one page of StickerPackManager.requestStickerPacks (/user/stickerInfo.json, the
 * packs asked for by name, answered as a StickerModel). The packs that came back replace the
 * manager's and are stored; then the next page is asked for. Work runs on the manager's queue, as
 * the manager's own does.
 */
public final class StickerInfoCallback implements HttpRequester.RequestCallback {
    /** Attempts of one page before the refresh stops until the next one is asked for. */
    private static final int MAX_ATTEMPTS = 3;
    private static final long RETRY_DELAY_MS = 5000L;

    public final StickerPackManager manager;
    public final boolean flag;
    public final ArrayList names;
    public final int pageSize;
    public final int page;
    /** The page's form fields, names[0], names[1], ...: the names this reply answers. */
    public final HashMap params;
    /** Failed attempts of this page before this one. */
    public final int attempt;

    public StickerInfoCallback(StickerPackManager manager, boolean flag, ArrayList names, int pageSize, int page,
                               HashMap params, int attempt) {
        this.manager = manager;
        this.flag = flag;
        this.names = names;
        this.pageSize = pageSize;
        this.page = page;
        this.params = params;
        this.attempt = attempt;
    }

    @Override
    public void onSuccess(HttpResponse response) {
        StickerModel reply;
        try {
            reply = SmsApp.getJsonParser().parse(StickerModel.class, response.body);
        } catch (JsonParseException e) {
            reply = null;
        }
        if (reply == null || reply.getData() == null || reply.getData().getStickers() == null) {
            onFailure(response);
            return;
        }
        ArrayList<StickerPackModel> packs = reply.getData().getStickers();
        manager.executor.postRunnable(() -> {
            applyPage(packs);
            manager.requestStickerPacks(names, pageSize, page + 1, 0, flag);
        });
    }

    /**
     * A page that failed is asked for again a few times; after that the refresh stops without
     * storing an update time, so the next chat screen that opens tries again.
     */
    @Override
    public void onFailure(HttpResponse response) {
        if (attempt + 1 < MAX_ATTEMPTS) {
            manager.executor.postRunnable(
                    () -> manager.requestStickerPacks(names, pageSize, page, attempt + 1, flag), RETRY_DELAY_MS);
        }
    }

    /**
     * Each pack asked for is replaced by the one the server sent under its name. One the server
     * sent without stickers, or not at all, leaves the manager for this session (it stays stored):
     * the manager asks again for every pack it holds without stickers, so keeping it would ask
     * for it forever.
     */
    private void applyPage(ArrayList<StickerPackModel> packs) {
        CoroutineScopes store = CoroutineScopes.getInstance(manager.accountId);
        for (Object value : params.values()) {
            String name = (String) value;
            StickerPackModel found = null;
            for (StickerPackModel pack : packs) {
                if (pack != null && name.equals(pack.getName())) found = pack;
            }
            manager.removeStickerPack(name);
            if (found != null && found.getStickerItems() != null && !found.getStickerItems().isEmpty()) {
                manager.packsById.put(found.getId(), found);
                manager.packKeysByName.put(name, found.getId());
                store.saveStickerPack(found);
            }
        }
    }
}
