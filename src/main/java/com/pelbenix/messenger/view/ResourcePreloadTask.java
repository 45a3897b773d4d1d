package com.pelbenix.messenger.view;

import android.text.TextUtils;
import android.util.Log;

import com.pelbenix.messenger.model.AssetDownloadDataModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.serialization.json.Json;

import unnamed.ApiHosts;
import unnamed.AppPreferences;

/**
 * The coroutine MainActivity launches on the IO dispatcher at its start: each asset archive
 * (wallpapers, masks) moves on from its record in the app preferences: PENDING is fetched,
 * COMPLETED_DOWNLOAD unpacked, and an unpacked one fetched again when its folder is gone, or when
 * it is of an older archive version and the installed release is below 942. It blocks on the
 * network and the disk, as the IO dispatcher allows, without suspending.
 */
public final class ResourcePreloadTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private static final String TAG = "ResourcePreloadTask";

    /** The archives' current version. */
    private static final byte ARCHIVE_VERSION = 1;

    public final AssetUtils preloader;

    /** completion: the continuation of a compiled suspend lambda; a launched block gets its own. */
    public ResourcePreloadTask(AssetUtils preloader, Continuation<? super Unit> completion) {
        this.preloader = preloader;
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        for (AssetUtils.TypeAssetUtils type : AssetUtils.TypeAssetUtils.values()) {
            sync(type);
        }
        return Unit.INSTANCE;
    }

    private void sync(AssetUtils.TypeAssetUtils type) {
        String key = AssetUtils.fileName(type);
        try {
            String stored = AppPreferences.getInstance().preferences.getString(key, null);
            AssetDownloadDataModel model;
            if (!TextUtils.isEmpty(stored)) {
                model = Json.Default.decodeFromString(AssetDownloadDataModel.Companion.serializer(), stored);
            } else {
                model = new AssetDownloadDataModel(type, ARCHIVE_VERSION, ApiHosts.assetHost + archivePath(type));
            }
            switch (model.getStatus()) {
                case EXTRACTED_ZIP:
                    if (preloader.findAsset(type) != null
                            && (AppPreferences.getInstance().getInt(" VERSIONCODE", 0) >= 942
                            || model.getVersion() == ARCHIVE_VERSION)) {
                        return;
                    }
                    model = new AssetDownloadDataModel(type, ARCHIVE_VERSION, ApiHosts.assetHost + archivePath(type));
                    model.setStatus(AssetUtils.StatusAssetUtils.PENDING);
                    break;
                case COMPLETED_DOWNLOAD:
                    preloader.extract(model);
                    break;
                case PENDING:
                    break;
            }
            if (model.getStatus() == AssetUtils.StatusAssetUtils.PENDING) {
                preloader.download(model);
                preloader.extract(model);
            }
            AppPreferences.put(Json.Default.encodeToString(AssetDownloadDataModel.Companion.serializer(), model), key);
        } catch (Exception e) {
            // The record stays as it was (a fetched archive is kept as COMPLETED_DOWNLOAD only
            // once written), so the next start tries again.
            Log.w(TAG, "asset " + key + " not updated", e);
        }
    }

    private static String archivePath(AssetUtils.TypeAssetUtils type) {
        switch (type) {
            case Wallpapers:
                return "/asset/janedoe/wallpapers.zip";
            case Masks:
            default:
                return "/asset/masks.zip";
        }
    }
}
