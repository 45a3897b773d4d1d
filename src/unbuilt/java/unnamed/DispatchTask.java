/*
 * Bundles two untyped arguments and an integer selector into a Runnable, so one class can stand
 * for many different deferred actions. run switches on taskId and casts firstArg and secondArg to
 * the types that branch expects. Most branches only forward the pair to a static helper of a
 * library class. The rest do app work inline: opening screens, answering WebView permission
 * requests, re-encoding and sending a chat image, refreshing lists, setting a badge count and
 * saving the image editor's contents. A pair that does not match the chosen id fails with
 * ClassCastException at the cast.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.location.Location;
import android.media.metrics.TrackChangeEvent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.PermissionRequest;

import androidx.camera.core.MetadataImageReader;
import androidx.camera.core.Preview;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.impl.CameraInternal;
import androidx.camera.core.impl.ImageReaderProxy;
import androidx.camera.core.impl.LiveDataObservable;
import androidx.camera.video.Recorder;
import androidx.camera.video.VideoOutput;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.location.LocationManagerCompat;
import androidx.core.util.Consumer;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelKt;
import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.FormatHolder;
import androidx.media3.exoplayer.analytics.MediaMetricsListener;
import androidx.media3.exoplayer.drm.OfflineLicenseHelper;
import androidx.media3.exoplayer.mediacodec.MediaCodecRenderer;
import androidx.media3.exoplayer.source.preload.PreloadMediaSource;
import androidx.media3.session.MediaBrowser;
import androidx.media3.session.MediaNotification;
import androidx.media3.session.MediaSessionService;
import androidx.media3.session.SessionToken;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.window.layout.WindowLayoutInfo;
import androidx.window.layout.adapter.sidecar.SidecarWindowBackend;

import com.pelbenix.messenger.components.ProgressCircular;
import com.pelbenix.messenger.legacy.components.patternlockview.PatternLockView;
import com.pelbenix.messenger.legacy.imageeditor.ImageEditorView;
import com.pelbenix.messenger.model.MessageModel;
import com.pelbenix.messenger.util.AndroidUtilities;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.mvvm.core.base.BaseActivity;
import com.pelbenix.messenger.mvvm.screens.main.MainActivity;
import com.google.firebase.remoteconfig.ConfigUpdate;
import com.google.firebase.remoteconfig.RemoteConfigKt$configUpdates$1$registration$1;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executor;

/**
 * Runs one of several deferred actions, chosen by {@code taskId}, on the two captured arguments.
 */
public final class DispatchTask implements Runnable {
    /**
     * Selects the branch in run. Values 0 to 28 have their own case, and any other value, negative
     * ones included, goes to the default sidecar window-layout branch.
     */
    public final int taskId;
    /**
     * Neither argument is typed here; the cast in the branch chosen by taskId decides what each
     * slot must hold.
     */
    public final Object firstArg;
    public final Object secondArg;

    /**
     * The parameter order is first, second, then id, which differs from the order the fields are
     * assigned in.
     */
    public DispatchTask(Object firstArg, Object secondArg, int taskId) {
        this.taskId = taskId;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    /**
     * Fixes the id at 27 and stores the request in firstArg and the completer in secondArg. Case
     * 27 reads them back in that layout and passes the completer first to SessionToken.a.
     */
    public DispatchTask(CallbackToFutureAdapter.Completer completer, SessionTokenRequest request) {
        this.taskId = 27;
        this.secondArg = completer;
        this.firstArg = request;
    }

    @Override
    public final void run() {
        // Every branch returns right after its work, so no case falls through into the next one.
        switch (this.taskId) {
            case 0:
                // Branches like this one only unpack the two arguments and hand them to a static
                // helper of the named library class.
                LiveDataObservable.g((LiveDataObservable) this.firstArg, (CallbackToFutureAdapter.Completer) this.secondArg);
                return;
            case 1:
                LiveDataObservable.b((Map.Entry) this.firstArg, (LiveDataObservable.Result) this.secondArg);
                return;
            case 2:
                LocationManagerCompat.a((Consumer) this.firstArg, (Location) this.secondArg);
                return;
            case 3:
                MainActivity activity = (MainActivity) this.firstArg;
                Bundle bundle = (Bundle) this.secondArg;
                MainActivityCompanion mainCompanion = MainActivity.Companion;

                // Fills the window's content area (android.R.id.content) with what me1.o returns
                // for the bundle, passing "me1" for both string arguments.
                activity.replaceFragment(android.R.id.content, me1.o(bundle), "me1", "me1");
                return;
            case 4:
                WebViewFragment webViewFragment = (WebViewFragment) this.firstArg;
                String result = (String) this.secondArg;
                WebViewFragmentCompanion webViewCompanion = WebViewFragment.Companion;

                // TextUtils.isEmpty treats null as empty, so both null and "" skip decoding and go
                // to handleEmptyResult.
                if (TextUtils.isEmpty(result)) {
                    webViewFragment.handleEmptyResult();
                    return;
                }
                try {
                    // Decodes with the default text encoding, handing the decoder a
                    // DispatchCallback built from this fragment with selector 16.
                    new ResultDecoder(result, new DispatchCallback(webViewFragment, 16)).decode(TextEncodings.DEFAULT);
                    return;
                } catch (Exception e) {
                    // only encoding failures are handled here
                    if (!(e instanceof UnsupportedEncodingException)) {
                        // Any other exception leaves run unchanged.
                        throw e;
                    }
                    e.printStackTrace();
                    return;
                }
            case 5:
                PermissionRequest request = (PermissionRequest) this.firstArg;
                WebViewFragment permissionFragment = (WebViewFragment) this.secondArg;

                String[] resources = request.getResources();
                // getClass() here throws NullPointerException if getResources returned null.
                resources.getClass();
                // Only audio capture is considered. A request that lacks it is denied outright,
                // even if it asks for other resources.
                if (ArrayHelpers.contains(resources, "android.webkit.resource.AUDIO_CAPTURE")) {
                    // 0 is PackageManager.PERMISSION_GRANTED. When RECORD_AUDIO is already held,
                    // only audio capture is granted, not every resource the page requested.
                    if (ContextCompat.checkSelfPermission(permissionFragment.requireContext(), "android.permission.RECORD_AUDIO") == 0) {
                        request.grant(new String[]{"android.webkit.resource.AUDIO_CAPTURE"});
                        return;
                    } else {
                        // The request stays on the fragment while the RECORD_AUDIO prompt is
                        // shown; this branch itself neither grants nor denies it.
                        permissionFragment.pendingPermissionRequest = request;
                        permissionFragment.audioPermissionLauncher.launch("android.permission.RECORD_AUDIO");
                        return;
                    }
                }
                request.deny();
                return;
            case 6:
                MediaBrowser.b((androidx.media3.common.util.Consumer) this.firstArg, (MediaBrowser.Listener) this.secondArg);
                return;
            case 7:
                MediaCodecRenderer.a((MediaCodecRenderer) this.firstArg, (FormatHolder) this.secondArg);
                return;
            case 8:
                MediaMetricsListener.d((MediaMetricsListener) this.firstArg, (TrackChangeEvent) this.secondArg);
                return;
            case 9:
                MediaItem item = (MediaItem) this.firstArg;
                MediaViewerFragment viewerFragment = (MediaViewerFragment) this.secondArg;
                String path = item.filePath;
                // A null path becomes "" so that getMediaFile always receives a string.
                if (path == null) {
                    path = "";
                }
                MediaType messageType = item.type;
                boolean isDownloaded = item.isDownloaded;
                long id = item.id;
                // An item that is not downloaded is reported unavailable without touching the file
                // system.
                if (!isDownloaded) {
                    viewerFragment.onMediaUnavailable();
                    return;
                }
                // Every type other than MediaType.Image is exported as a non-image.
                boolean isImage = messageType == MediaType.Image;
                File mediaFile = MediaViewerFragment.getMediaFile(path);
                // A downloaded item whose file is gone is reported the same way as one that was
                // never downloaded.
                if (!mediaFile.exists()) {
                    viewerFragment.onMediaUnavailable();
                    return;
                }
                MediaViewerViewModel viewModel = viewerFragment.getViewModel();
                Context context = viewerFragment.requireContext();
                context.getClass();
                viewModel.getClass();
                // The export runs on the view model's coroutine scope, so it is cancelled when
                // that view model is cleared.
                RuntimeHelpers.launch(ViewModelKt.getViewModelScope(viewModel), null, null,
                        new ExportMediaBlock(viewModel, id, context, mediaFile, isImage, null), 3);
                return;
            case 10:
                MediaSessionService.b((MediaSessionService) this.firstArg, (MediaNotification.Provider) this.secondArg);
                return;
            case 11:
                ChatMediaSender sender = (ChatMediaSender) this.firstArg;
                MessageModel message = (MessageModel) this.secondArg;

                // Any failure in decoding, path resolution, writing, updating or sending ends the
                // task and is logged. Steps after the failing one do not run.
                try {
                    // Re-encodes the message's media as a JPEG at quality 80 and writes it to a
                    // new output file.
                    Bitmap bitmap = AndroidUtilities.decodeBitmap(message.getMediaSource());
                    // The stored filePath is URI-decoded, parsed and turned back into a file path
                    // before createOutputFile derives the output file from it.
                    String outputPath = AndroidUtilities.getPath(AndroidUtilities.createOutputFile(new File(AndroidUtilities.getPathFromUri(Uri.parse(Uri.decode(message.filePath))))));
                    // A write failure ends the task. The message is repointed to outputPath and
                    // sent only after the JPEG was fully written.
                    try (FileOutputStream fileOutputStream = new FileOutputStream(outputPath)) {
                        // compress reports failure by returning false rather than throwing, so
                        // false becomes an IOException that reaches the outer catch.
                        if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fileOutputStream)) {
                            throw new IOException("JPEG compression failed");
                        }
                        fileOutputStream.flush();
                        fileOutputStream.close();
                    } catch (Exception e) {
                        // The bitmap is recycled once on the failure path before rethrowing, and
                        // once on the success path after the stream closes.
                        bitmap.recycle();
                        throw e;
                    }
                    bitmap.recycle();
                    // filePath is repointed at the JPEG, with the same decode-and-resolve steps
                    // used on input.
                    message.filePath = AndroidUtilities.getPathFromUri(Uri.parse(Uri.decode(outputPath)));
                    // The stored record is updated before sending, so it already points at the
                    // JPEG. The send uses type "msgImage" and the message's own caption, reply,
                    // media and peer data.
                    AndroidUtilities.updateMessage(sender.account, message, null);
                    sender.sendMedia(message.chatId, "msgImage", message.caption, message.filePath, message.replyInfo, message, message.mediaInfo, message.peerType, true, message.extras);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 12:
                MetadataImageReader.a((MetadataImageReader) this.firstArg, (ImageReaderProxy.OnImageAvailableListener) this.secondArg);
                return;
            case 13:
                CategoryListFragment listFragment = (CategoryListFragment) this.firstArg;
                List it = (List) this.secondArg;
                ArrayList arrayList = listFragment.categories;
                // Clears and refills the fragment's existing list in place, keeping the same
                // ArrayList instance.
                arrayList.clear();

                arrayList.addAll(it);
                RecyclerView.Adapter adapter = listFragment.mAdapter;
                // If the adapter or binding is unset, throwUninitialized is called with that
                // field's name.
                if (adapter == null) {
                    RuntimeHelpers.throwUninitialized("mAdapter");
                    throw null;
                }
                adapter.notifyDataSetChanged();
                CategoryListBinding categoryBinding = listFragment.binding;
                if (categoryBinding != null) {
                    // 0 is View.VISIBLE and 8 is View.GONE, so the container shows only while at
                    // least one category is present.
                    categoryBinding.listContainer.setVisibility(arrayList.size() > 0 ? 0 : 8);
                    return;
                } else {
                    RuntimeHelpers.throwUninitialized("binding");
                    throw null;
                }
            case 14:
                CategoryListFragment categoryListFragment = (CategoryListFragment) this.firstArg;
                String caption = (String) this.secondArg;
                BaseActivity baseActivity = categoryListFragment.mActivity;
                if (baseActivity == null) {
                    RuntimeHelpers.throwUninitialized("mActivity");
                    throw null;
                }
                int i = uf.defaultValue;
                // The arguments carry the caption under "CategoryCaption" and a categoryId taken
                // from the current time in milliseconds.
                Bundle arguments = BundleHelpers.bundleOf("CategoryCaption", caption);
                arguments.putLong("categoryId", System.currentTimeMillis());
                Fragment addCategoryFragment = new uf();
                addCategoryFragment.setArguments(arguments);
                // Passes "uf" for both string arguments, then four animations in order: slide in
                // right, slide out left, slide in left, slide out right.
                baseActivity.pushFragment(addCategoryFragment, "uf", "uf", AnimResources.slide_in_right, AnimResources.slide_out_left, AnimResources.slide_in_left, AnimResources.slide_out_right);
                return;
            case 15:
                BadgeCounter badgeCounter = (BadgeCounter) this.firstArg;
                Bundle bundle2 = (Bundle) this.secondArg;
                try {
                    // Calls the badge provider's "setAppBadgeCount" method with the bundle. Any
                    // failure, such as an unknown provider, is only printed.
                    SmsApp.appContext.getContentResolver().call(badgeCounter.providerUri, "setAppBadgeCount", (String) null, bundle2);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 16:
                OfflineLicenseHelper.b((OfflineLicenseHelper) this.firstArg, (LicenseTask) this.secondArg);
                return;
            case 17:
                PatternLockView patternLockView = (PatternLockView) this.firstArg;
                PatternDot dot = (PatternDot) this.secondArg;

                // Passes the selected size and then the normal size, along with the view's
                // configured duration and interpolator, for this dot.
                patternLockView.animateDot(patternLockView.dotSelectedSize, patternLockView.dotNormalSize, patternLockView.dotAnimationDuration, patternLockView.dotAnimationInterpolator, dot, null);
                return;
            case 18:
                File file = (File) this.firstArg;
                ImageEditorFragment editorFragment = (ImageEditorFragment) this.secondArg;
                ImageEditorFragmentCompanion editorCompanion = ImageEditorFragment.Companion;
                // The output is named with a random UUID joined by "." to the source file's
                // extension, so repeated saves get distinct names.
                File outputFile = new File(TypedWrapper.getInstance().getDirectory(4), FontLoader.join(UUID.randomUUID().toString(), ".", FileHelpers.getExtension(file)));

                String destinationPath = outputFile.getPath();

                destinationPath.getClass();
                ImageEditorBinding editorBinding = editorFragment.binding;
                if (editorBinding == null) {
                    RuntimeHelpers.throwUninitialized("binding");
                    throw null;
                }
                // 0 is View.VISIBLE; the progress view is shown before the snapshot is taken.
                editorBinding.progressView.setVisibility(0);
                ImageEditorViewModel editorViewModel = (ImageEditorViewModel) editorFragment.viewModel.getValue();

                ImageEditorBinding editorBinding2 = editorFragment.binding;
                if (editorBinding2 == null) {
                    RuntimeHelpers.throwUninitialized("binding");
                    throw null;
                }
                ImageEditorView editorView = editorBinding2.editorView;

                // Editing controls are hidden first so they are not drawn into the snapshot.
                editorView.overlay.hideControls();

                // The snapshot is an ARGB_8888 bitmap the size of the editor view. A view with
                // width or height 0 makes createBitmap throw IllegalArgumentException.
                Bitmap bm = Bitmap.createBitmap(editorView.getWidth(), editorView.getHeight(), Bitmap.Config.ARGB_8888);
                bm.getClass();
                editorView.draw(new Canvas(bm));

                DispatchAction onSaved = new DispatchAction(editorFragment, 27);

                editorViewModel.getClass();
                // The save runs on BackgroundDispatchers.DEFAULT inside the view model's scope,
                // with the bitmap, the destination path and the onSaved action.
                RuntimeHelpers.launch(ViewModelKt.getViewModelScope(editorViewModel), BackgroundDispatchers.DEFAULT, null,
                        new DispatchBlock(editorViewModel, bm, destinationPath, onSaved, null, 16), 2);
                return;
            case 19:
                PlayerView.a((PlayerView) this.firstArg, (Bitmap) this.secondArg);
                return;
            case 20:
                PreloadMediaSource.f((PreloadMediaSource) this.firstArg, (Timeline) this.secondArg);
                return;
            case 21:
                Preview.c((Preview.SurfaceProvider) this.firstArg, (SurfaceRequest) this.secondArg);
                return;
            case 22:
                Preview.b((Preview) this.firstArg, (CameraInternal) this.secondArg);
                return;
            case 23:
                Recorder.g((Recorder) this.firstArg, (VideoOutput.SourceState) this.secondArg);
                return;
            case 24:
                Executor executor = (Executor) this.firstArg;
                // The call takes the two arguments in the reverse of their slot order: the
                // runnable first, then the executor.
                Recorder.p((Runnable) this.secondArg, executor);
                return;
            case 25:
                RemoteConfigKt$configUpdates$1$registration$1.a((ConfigUpdateChannel) this.firstArg, (ConfigUpdate) this.secondArg);
                return;
            case 26:
                ResourcesCompat.FontCallback.a((ResourcesCompat.FontCallback) this.firstArg, (Typeface) this.secondArg);
                return;
            case 27:
                SessionToken.a((CallbackToFutureAdapter.Completer) this.secondArg, (SessionTokenRequest) this.firstArg);
                return;
            case 28:
                AdapterHost adapterHost = (AdapterHost) this.firstArg;
                // Cast to ProgressCircular, but only used as a plain View.
                View view = (ProgressCircular) this.secondArg;

                // Refreshes the owning ListScreen's adapter, then hides the progress view (8 is
                // View.GONE).
                ListScreen listScreen = (ListScreen) adapterHost.owner;
                listScreen.adapter.notifyDataSetChanged();
                view.setVisibility(8);
                return;
            default:
                // Reached for any taskId without a case of its own, so an out-of-range id runs
                // this branch.
                SidecarWindowBackend.WindowLayoutChangeCallbackWrapper.a((SidecarWindowBackend.WindowLayoutChangeCallbackWrapper) this.firstArg, (WindowLayoutInfo) this.secondArg);
                return;
        }
    }
}
