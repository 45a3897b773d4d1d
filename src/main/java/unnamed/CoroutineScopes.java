package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.JsonParseException;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.model.StickerPackModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineName;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;

/**
 * One coroutine scope per account, for the account's background work. A supervisor job keeps one
 * failing job from cancelling the others; the scope lives until the process ends or it is
 * cancelled, and start() gives the account a live scope again.
 * It also keeps the account's stored sticker packs (the packs StickerPackManager loads on start),
 * one JSON entry per pack name in the preferences file "stickers" + account.
 */
public final class CoroutineScopes {
    private static final HashMap<Integer, CoroutineScopes> instances = new HashMap<>();

    private final int account;
    private CoroutineScope scope;
    private SharedPreferences stickerPrefs;

    private CoroutineScopes(int account) {
        this.account = account;
    }

    public static CoroutineScopes getInstance(int account) {
        synchronized (instances) {
            CoroutineScopes scopes = instances.get(account);
            if (scopes == null) {
                scopes = new CoroutineScopes(account);
                instances.put(account, scopes);
            }
            return scopes;
        }
    }

    /** Makes the account's scope: a new one when none was made yet or the last one was cancelled. */
    public synchronized void start() {
        if (scope != null && CoroutineScopeKt.isActive(scope)) return;
        scope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null)
                .plus(Dispatchers.getIO())
                .plus(new CoroutineName("account-" + account)));
    }

    /**
     * Runs the block in the account's scope (started if need be), with the holder as its
     * receiver, so the block reaches the account's store without capturing it.
     */
    public static Job launch(CoroutineScopes holder,
                             Function2<? super CoroutineScopes, ? super Continuation<? super Unit>, ?> block) {
        holder.start();
        return BuildersKt.launch(holder.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> block.invoke(holder, continuation));
    }

    private synchronized SharedPreferences stickerPrefs() {
        if (stickerPrefs == null) {
            stickerPrefs = SmsApp.context.getSharedPreferences("stickers" + account, Context.MODE_PRIVATE);
        }
        return stickerPrefs;
    }

    /** The stored packs; an entry that no longer parses is skipped. */
    public ArrayList<StickerPackModel> getStickerPacks() {
        ArrayList<StickerPackModel> packs = new ArrayList<>();
        for (Map.Entry<String, ?> entry : stickerPrefs().getAll().entrySet()) {
            StickerPackModel pack = parsePack(entry.getValue());
            if (pack != null) {
                // The entry's key is the name it was stored under.
                pack.setName(entry.getKey());
                packs.add(pack);
            }
        }
        return packs;
    }

    /** Stores the pack under its name, replacing what was stored for that name. */
    public void saveStickerPack(StickerPackModel pack) {
        stickerPrefs().edit().putString(pack.getName(), SmsApp.getJsonParser().toJson(pack)).apply();
    }

    /**
     * Removes the stored pack and tells whether one was stored. The flags are the pack and its
     * stickers, which are stored here as one entry, so the entry goes when either is set.
     */
    public boolean removePack(String name, boolean pack, boolean stickers) {
        SharedPreferences prefs = stickerPrefs();
        if ((!pack && !stickers) || !prefs.contains(name)) return false;
        prefs.edit().remove(name).apply();
        return true;
    }

    /** Stores the status of the pack with this id; an id not stored changes nothing. */
    public void setPackStatus(int id, int status) {
        for (StickerPackModel pack : getStickerPacks()) {
            if (pack.getId() == id) {
                pack.setStatus(String.valueOf(status));
                saveStickerPack(pack);
            }
        }
    }

    private static StickerPackModel parsePack(Object json) {
        if (!(json instanceof String)) return null;
        try {
            return SmsApp.getJsonParser().parse(StickerPackModel.class, (String) json);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
