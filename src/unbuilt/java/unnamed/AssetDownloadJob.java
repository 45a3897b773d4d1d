/*
 * Coroutine job that keeps one downloadable zip asset in sync: kind 0 handles masks and any other
 * kind handles wallpapers. Each run loads the asset's saved download model from preferences as
 * JSON, or creates a new one for the asset URL, and uses its status to return early, extract, or
 * mark it pending. It then either enqueues a download into the asset directory or looks up the
 * existing one by id, and finally writes the model back under the same key. invoke always goes
 * through create, so the work runs on a fresh job built from the same owner and kind.
 */
package unnamed;

import android.content.SharedPreferences;
import android.net.Uri;

import com.pelbenix.messenger.legacy.model.AssetDownloadDataModel;
import com.tonyodev.fetch2.Request;

import java.io.File;
import java.util.List;

public final class AssetDownloadJob extends SuspendLambdaBase implements BinaryFunction {

    /**
     * Supplies the asset lookup, the asset directory and the callback target; create passes it
     * unchanged to the new job.
     */
    public final FileManager owner;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both branches do the same thing, so kind only matters later, in create and
        // invokeSuspend.
        switch (this.kind) {
            case 0: {
                CoroutineScopeHolder2 coroutineScopeHolder2 = (CoroutineScopeHolder2) obj;
                Continuation2 continuationImpl = (Continuation2) obj2;
                return ((AssetDownloadJob) create(coroutineScopeHolder2, continuationImpl)).invokeSuspend(Unit.INSTANCE);
            }
            default: {
                CoroutineScopeHolder2 coroutineScopeHolder22 = (CoroutineScopeHolder2) obj;
                Continuation2 continuationImpl2 = (Continuation2) obj2;
                return ((AssetDownloadJob) create(coroutineScopeHolder22, continuationImpl2)).invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object object) {
        // The two branches differ only in preference key, asset type, URL path and lookup callback
        // class.
        int kind = this.kind;
        switch (kind) {
            case 0:
                return syncMasks(object);
            default: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Called before the try, so anything it throws reaches the caller instead of being
                // swallowed by the catch below.
                ResultUtils.throwOnFailure(object);
                try {
                    String string = ((SharedPreferences) PreferenceStore.getInstance().preferences).getString("wallpapers", null);
                    AssetDownloadDataModel model;
                    // A missing string and an empty string both mean there is no stored state, so
                    // a fresh model is built for the asset URL.
                    if (string != null && string.length() != 0) {
                        JsonCodec codec = JsonCodec.DEFAULT;
                        codec.getClass();
                        model = (AssetDownloadDataModel) codec.decode((DecodeStrategy) AssetDownloadDataModel.Companion.serializer(), string);
                    } else {
                        Object companion = AssetDownloadDataModel.Companion;
                        AssetType type = AssetType.Wallpapers;
                        FileManagerCompanion fileManagerCompanion = FileManager.Companion;
                        ((NetworkModule) AppGraph.get(false).networkModule).getClass();
                        // Built from ApiHosts.assetHost plus a fixed path, so changing the host
                        // changes where every newly created model downloads from.
                        String url = ApiHosts.assetHost + "/asset/janedoe/wallpapers.zip";
                        model = new AssetDownloadDataModel(type, url);
                    }
                    DownloadStatus status = model.status;
                    // Worked case: status EXTRACTED_ZIP, asset found, saved version code 900 and
                    // model.version 2; neither early return applies, so the status becomes PENDING
                    // and the download step below runs. If findAsset returns null, the status is
                    // set to PENDING with no version check.
                    if (status == DownloadStatus.EXTRACTED_ZIP) {
                        if (this.owner.findAsset(AssetType.Wallpapers) == null) {
                            model.setStatus(DownloadStatus.PENDING);
                        } else {
                            AppSettings.ensureInitialized();
                            // The key is read exactly as written, leading space included; an
                            // absent key yields 0, which falls through to the model.version test.
                            if (AppSettings.preferences.getInt(" VERSIONCODE", 0) >= 942) {
                                // Both early returns leave before the save at the end, so the
                                // stored model stays as it was.
                                return Unit.INSTANCE;
                            }
                            if (model.version == 1) {
                                return Unit.INSTANCE;
                            }
                            model.setStatus(DownloadStatus.PENDING);
                        }
                    } else if (status == DownloadStatus.COMPLETED_DOWNLOAD) {
                        // Status is read again below instead of reusing status, so the value left
                        // by the setStatus calls above is what decides the download step.
                        FileManager.extract(model);
                    }
                    if (model.status == DownloadStatus.PENDING) {
                        // -1 means no download has been enqueued yet; any other id is looked up
                        // instead of enqueuing a second copy.
                        if (model.downloadId == -1) {
                            FileManager owner = this.owner;
                            FileManagerCompanion fileManagerCompanion = FileManager.Companion;
                            File directory = owner.getAssetDirectory();
                            String fileName = model.assetType.getType() + ".zip";
                            // The zip goes into the owner's asset directory, named by the asset
                            // type's getType value with .zip appended.
                            File target = new File(directory, fileName);
                            FetchHolder.Companion.getClass();
                            FetchHolder fetchHolder = FetchFactory.create();
                            String url = model.url;
                            // These getClass calls are null checks; a resulting
                            // NullPointerException is caught below and ends the run without
                            // saving.
                            url.getClass();
                            Uri uri = Uri.fromFile(target);
                            uri.getClass();
                            String fileUri = uri.toString();
                            fileUri.getClass();
                            Request request = new Request(url, fileUri);
                            request.a = 3L;
                            request.d(5);
                            fetchHolder.getClass();
                            request.e(EnqueuePolicy.UPDATE_ACCORDINGLY);
                            DownloadEngine engine = fetchHolder.engine;
                            engine.getClass();
                            List list = ConstantsF.listOf(request);
                            EngineCallback callback = new EngineCallback(engine, 10);
                            // The one-request list is posted to the engine's handler while holding
                            // engine.lock, so the post is serialized with other code that locks on
                            // the same object.
                            synchronized (engine.lock) {
                                ((TaskHandler) engine.handler).post(new ListTask(list, engine, 8, callback));
                            }
                            // Storing the request's y as downloadId sends the next run down the
                            // lookup branch, as long as that value is not -1.
                            model.downloadId = request.y;
                        } else {
                            FetchHolder.Companion.getClass();
                            FetchHolder fetchHolder = FetchFactory.create();
                            int downloadId = model.downloadId;
                            Object defaultValue = TypedWrapper.defaultValue;
                            FileManager owner = this.owner;
                            // The lookup result is handed to a callback built around owner rather
                            // than returned here.
                            fetchHolder.getDownload(downloadId, new TypedWrapper(owner, 5));
                        }
                    }
                    // Reached on every path except the two early returns and a thrown exception,
                    // so statuses other than PENDING are saved back too.
                    PreferenceStore store = PreferenceStore.getInstance();
                    JsonCodec codec = JsonCodec.DEFAULT;
                    codec.getClass();
                    store.save(codec.encode((EncodeStrategy) AssetDownloadDataModel.Companion.serializer(), model), "wallpapers");
                } catch (Exception e11) {
                }
                // Also reached after the catch above drops any Exception from loading, decoding,
                // downloading or saving, so failure returns the same Unit as success.
                return Unit.INSTANCE;
            }
        }
    }

    @Override
    public final Continuation2 create(final Object obj, final Continuation2 continuationImpl) {
        // Kind is normalized: 0 stays 0 and any other value becomes 1; for example kind 7 gives a
        // job with kind 1, which still takes the wallpapers branch.
        int kind = this.kind;
        final FileManager owner = this.owner;
        switch (kind) {
            case 0: {
                AssetDownloadJob downloadJob = new AssetDownloadJob(owner, continuationImpl, 0);
                return downloadJob;
            }
            default: {
                AssetDownloadJob downloadJob2 = new AssetDownloadJob(owner, continuationImpl, 1);
                return downloadJob2;
            }
        }
    }

    public AssetDownloadJob(FileManager fileManager, Continuation2 continuation2, int n) {
        super(2, continuation2);
        this.kind = n;
        this.owner = fileManager;
    }

    /**
     * 0 selects masks; every other value selects wallpapers in invokeSuspend.
     */
    public final int kind;

    /**
     * Mirrors the wallpapers branch of invokeSuspend, but stores under "masks", uses
     * AssetType.Masks and its own URL path, and looks up existing downloads with
     * DownloadLookupCallback.
     */
    private final Object syncMasks(Object o) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(o);
        try {
            // The same key is used for the save at the end, so each run reads what the previous
            // completed run wrote.
            String string = ((SharedPreferences) PreferenceStore.getInstance().preferences).getString("masks", null);
            AssetDownloadDataModel model;
            if (string != null && string.length() != 0) {
                JsonCodec codec = JsonCodec.DEFAULT;
                codec.getClass();
                model = (AssetDownloadDataModel) codec.decode((DecodeStrategy) AssetDownloadDataModel.Companion.serializer(), string);
            } else {
                Object companion = AssetDownloadDataModel.Companion;
                AssetType type = AssetType.Masks;
                FileManagerCompanion fileManagerCompanion = FileManager.Companion;
                ((NetworkModule) AppGraph.get(false).networkModule).getClass();
                String url = ApiHosts.assetHost + "/asset/masks.zip";
                model = new AssetDownloadDataModel(type, url);
            }
            DownloadStatus status = model.status;
            if (status == DownloadStatus.EXTRACTED_ZIP) {
                if (this.owner.findAsset(AssetType.Masks) == null) {
                    model.setStatus(DownloadStatus.PENDING);
                } else {
                    AppSettings.ensureInitialized();
                    // Same rules as for wallpapers: a saved version code of at least 942, or
                    // model.version 1, returns without saving.
                    if (AppSettings.preferences.getInt(" VERSIONCODE", 0) >= 942) {
                        return Unit.INSTANCE;
                    }
                    if (model.version == 1) {
                        return Unit.INSTANCE;
                    }
                    model.setStatus(DownloadStatus.PENDING);
                }
            } else if (status == DownloadStatus.COMPLETED_DOWNLOAD) {
                FileManager.extract(model);
            }
            if (model.status == DownloadStatus.PENDING) {
                if (model.downloadId == -1) {
                    FileManager owner = this.owner;
                    FileManagerCompanion fileManagerCompanion = FileManager.Companion;
                    File directory = owner.getAssetDirectory();
                    String fileName = model.assetType.getType() + ".zip";
                    File target = new File(directory, fileName);
                    FetchHolder.Companion.getClass();
                    FetchHolder fetchHolder = FetchFactory.create();
                    String url = model.url;
                    url.getClass();
                    Uri uri = Uri.fromFile(target);
                    uri.getClass();
                    String fileUri = uri.toString();
                    fileUri.getClass();
                    Request request = new Request(url, fileUri);
                    request.a = 3L;
                    request.d(5);
                    fetchHolder.getClass();
                    request.e(EnqueuePolicy.UPDATE_ACCORDINGLY);
                    DownloadEngine engine = fetchHolder.engine;
                    engine.getClass();
                    List list = ConstantsF.listOf(request);
                    EngineCallback callback = new EngineCallback(engine, 10);
                    synchronized (engine.lock) {
                        ((TaskHandler) engine.handler).post(new ListTask(list, engine, 8, callback));
                    }
                    model.downloadId = request.y;
                } else {
                    FetchHolder.Companion.getClass();
                    FetchHolder fetchHolder = FetchFactory.create();
                    int downloadId = model.downloadId;
                    FileManager owner = this.owner;
                    fetchHolder.getDownload(downloadId, new DownloadLookupCallback(owner, 5));
                }
            }
            PreferenceStore store = PreferenceStore.getInstance();
            JsonCodec codec = JsonCodec.DEFAULT;
            codec.getClass();
            store.save(codec.encode((EncodeStrategy) AssetDownloadDataModel.Companion.serializer(), model), "masks");
        } catch (Exception e) {
        }
        return Unit.INSTANCE;
    }
}
