/*
 * Lets one object stand in for a callback of many unrelated kinds. The constructor stores a
 * delegate and an index, and each interface method casts the delegate to the type it needs and
 * hands it, with the callback's arguments, to code for that type. Both fields are final, so the
 * delegate and index stay paired for the object's life and one instance serves one role. Five
 * methods branch on switch_field, and the rest ignore it. Two callbacks hold logic of their own:
 * checking and saving a new theme name, and padding a fragment's root view from the system-bar
 * insets.
 */
package unnamed;

import android.content.DialogInterface;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.Size;
import android.view.View;

import androidx.arch.core.util.Function;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.impl.LiveDataObservable;
import androidx.camera.core.resolutionselector.ResolutionFilter;
import androidx.camera.extensions.ExtensionsManager;
import androidx.camera.lifecycle.LifecycleCameraProvider;
import androidx.camera.video.Recorder;
import androidx.camera.view.PreviewView;
import androidx.camera.view.impl.ZoomGestureDetector;
import androidx.compose.ui.unit.Density;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.constraintlayout.compose.MotionMeasurer;
import androidx.constraintlayout.core.state.CorePixelDp;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.lifecycle.viewmodel.compose.SavedStateHandleSaverKt;
import androidx.media3.common.util.Consumer;
import androidx.media3.datasource.cache.CacheWriter;
import androidx.media3.exoplayer.offline.ProgressiveDownloader;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;
import androidx.media3.exoplayer.trackselection.RandomTrackSelection;
import androidx.media3.exoplayer.trackselection.TrackSelectionUtil;
import androidx.media3.extractor.BinarySearchSeeker;
import androidx.media3.extractor.FlacStreamMetadata;
import androidx.media3.session.MediaController;

import com.pelbenix.messenger.util.AndroidUtilities;
import com.pelbenix.messenger.mvvm.screens.main.MainActivity;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import com.pelbenix.messenger.ui.Theme;

/**
 * Adapter for many listener interfaces. What delegate must be depends on the method called and,
 * for some methods, on switch_field. A wrong pairing throws ClassCastException.
 */
public final class MultiListener implements BinarySearchSeeker.SeekTimestampConverter, Consumer, CacheWriter.ProgressListener, CallbackToFutureAdapter.Resolver, ZoomGestureDetector.OnZoomGestureListener, Function, ImageAnalysis.Analyzer, SurfaceRequest.TransformationInfoListener, ResolutionFilter, InputConnectionCompat.OnCommitContentListener, TrackSelectionUtil.AdaptiveTrackSelectionFactory, Continuation, IntEventListener, PopupCallback, TextInputListener, ValueCombiner, OnSuccessListener, OnApplyWindowInsetsListener, CorePixelDp {
    /**
     * The object every callback casts. Its runtime type must match both the method being called
     * and, where that method branches, the index.
     */
    public final Object delegate;
    /**
     * The same index means different things in different methods. For example, 0 picks the
     * ExtensionsManager branch in attachCompleter but falls to the ResultHandler default in
     * onSuccess.
     */
    public final int switch_field;

    /**
     * Nothing is checked here, so a delegate that does not match the index fails only later, when
     * a callback runs and its cast throws ClassCastException.
     */
    public MultiListener(Object obj, int i) {
        this.switch_field = i;
        this.delegate = obj;
    }

    private final void handleFirst(int i) {
    }

    private final void handleSecond(int i) {
    }

    private final void handleThird(int i) {
    }

    @Override
    public final void accept(Object obj) {
        // Both casts happen before the call. A Consumer argument that is not a
        // MediaController.Listener throws ClassCastException even when the delegate is right.
        MediaController.a((MediaController) this.delegate, (MediaController.Listener) obj);
    }

    @Override
    public final void analyze(ImageProxy imageProxy) {
        ImageAnalysis.c((ImageAnalysis.Analyzer) this.delegate, imageProxy);
    }

    @Override
    public final Object apply(Object obj) {
        // Only the delegate is cast. The applied value is passed on unchanged, and the helper's
        // result is returned as is.
        return LifecycleCameraProvider.Companion.b((CameraFunction) this.delegate, obj);
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // Index 0 expects an ExtensionsManager, and any other index expects a LiveDataObservable.
        switch (this.switch_field) {
            case 0:
                return ExtensionsManager.b((ExtensionsManager) this.delegate, completer);
            default:
                return LiveDataObservable.c((LiveDataObservable) this.delegate, completer);
        }
    }

    @Override
    public final void onTextEntered(DialogInterface dialogInterface, String charSequence) {
        // The host is used only at the end, to build the action posted to the UI thread after a
        // successful save.
        ThemeNameDialogHost host = (ThemeNameDialogHost) this.delegate;
        int i = ThemeNameDialogHost.REQUEST_CODE;
        // A blank or whitespace-only name only shows the enter-name toast, and the dialog stays
        // open.
        if (charSequence.toString().trim().length() > 0) {
            // The dialog closes before the duplicate check, so a duplicate name ends with just a
            // toast.
            dialogInterface.dismiss();
            ArrayList themes = Theme.themes;
            // The suffix is added to the raw text. For example, "Night" becomes "Night.gtheme",
            // and this one string is both checked for clashes and saved.
            String str = charSequence.toString() + ".gtheme";
            boolean duplicate;
            // A linear scan that stops at the first clash. An empty theme list leaves duplicate
            // false, so the save goes ahead.
            Iterator it = Theme.themes.iterator();
            while (true) {
                if (!it.hasNext()) {
                    duplicate = false;
                    break;
                }
                ThemeInfo themeInfo = (ThemeInfo) it.next();
                // Names are compared case-insensitively with and without ".gtheme". For example,
                // "Dark" clashes with "DARK.gtheme". The untrimmed text is used both here and for
                // the file name.
                if (themeInfo.name.equalsIgnoreCase(charSequence.toString()) || themeInfo.name.equalsIgnoreCase(str)) {
                    duplicate = true;
                    break;
                }
            }
            if (duplicate) {
                AndroidUtilities.showToast(StringIds.name_duplicate);
                return;
            }
            // Theme state is reset before saving. The stored flag and the UI-thread action follow
            // only after the save.
            ThemeState.Companion.init();
            ThemeState.reset();
            Theme.saveTheme(str);
            AppSettings.getInstance();
            // The flag is written only on the success path. Neither a duplicate nor a blank name
            // sets it.
            AppSettings.putPreference(Boolean.TRUE, "LAUNCH_CHANGE_THEMES_FRAGMENT");
            // ThemeListAction gets the host and 1. It is posted to the UI thread rather than run
            // inline, so it runs after this method returns.
            AndroidUtilities.runOnUiThread(new ThemeListAction(host, 1));
            return;
        }
        // Reached only when trimming leaves nothing. For example, "   " gives length 0 and lands
        // here without dismissing the dialog.
        AndroidUtilities.showToast(StringIds.enter_theme_name);
    }

    @Override
    public final ExoTrackSelection createAdaptiveTrackSelection(ExoTrackSelection.Definition definition) {
        // The delegate must be a RandomTrackSelection.Factory. The definition is passed through
        // unchanged.
        return RandomTrackSelection.Factory.a((RandomTrackSelection.Factory) this.delegate, definition);
    }

    @Override
    public final Object d(Task task) {
        // Index 2 expects a FirebaseRemoteConfig, and any other index expects delegate to be a
        // Task.
        switch (this.switch_field) {
            case 2:
                return FirebaseRemoteConfig.b((FirebaseRemoteConfig) this.delegate, task);
            default:
                return FirebaseRemoteConfig.e((Task) this.delegate, task);
        }
    }

    @Override
    public final Object combine(Object obj, Object obj2) {
        // Only the second argument is cast, to List. The first is passed uncast into the
        // BoundMapper, so its type is up to that mapper.
        ItemSource itemSource = (ItemSource) this.delegate;
        // Binds the first argument into the source's mapper, then applies that mapper across the
        // second argument's list.
        return ColorUtils.transform((List) obj2, new BoundMapper(itemSource.mapper, obj));
    }

    @Override
    public final List filter(List list, int i) {
        // Here the delegate must be a Size. The candidate list and the int argument are passed
        // through unchanged, and the helper's list is returned.
        return ImageAnalysis.d((Size) this.delegate, list, i);
    }

    @Override
    public final Size getDefaultTargetResolution() {
        // Always null, so no default target resolution is offered.
        return null;
    }

    @Override
    public final int getTargetCoordinateSystem() {
        // A fixed 0 that does not depend on switch_field or the delegate.
        return 0;
    }

    @Override
    public final Object getValue(Object obj, PropertyInfo property) {
        // The argument order differs from the callback's: the property comes first, then the
        // delegate, then the callback's value.
        return SavedStateHandleSaverKt.c(property, this.delegate, obj);
    }

    @Override
    public final void showPopup(Object obj, String str, int i, String str2, long j) {
        // Index 14 closes any showing popup before handling the action. Index 16 passes 0L in
        // place of j. Every other index uses the host fragment and its activity.
        switch (this.switch_field) {
            case 14:
                MainActivity mainActivity = (MainActivity) this.delegate;
                PopupDialog popupDialog = mainActivity.popup;
                // The popup is dismissed only when it exists and is showing. A popup that exists
                // but is hidden is left as it is.
                if (popupDialog != null && popupDialog.isShowing()) {
                    PopupDialog popupDialog2 = mainActivity.popup;
                    if (popupDialog2 != null) {
                        popupDialog2.dismiss();
                    }
                }
                // There is no fragment on this path, so null goes in the fragment slot and the
                // activity itself is passed. The caller's j is forwarded unchanged.
                AndroidUtilities.handleAction(MainActivity.getSourceType(), mainActivity, null, obj, str, j, i, str2);
                return;
            case 16:
                ContentFragment contentFragment = (ContentFragment) this.delegate;
                ContentFragmentCompanion contentCompanion = ContentFragment.Companion;
                // Any exception ends the call silently. This includes requireActivity() throwing
                // on a detached fragment.
                try {
                    // The source type here comes from BaseFragment's static field, not from a
                    // getter as in the other two branches.
                    AndroidUtilities.handleAction(BaseFragment.sourceType, contentFragment.requireActivity(), contentFragment, obj, str, 0L, i, str2);
                    return;
                } catch (Exception unused) {
                    Object state = AndroidUtilities.sharedState;
                    return;
                }
            default:
                // Covers every index except 14 and 16. For example, both 0 and 15 expect a
                // HostFragment here.
                HostFragment hostFragment = (HostFragment) this.delegate;
                // No try block surrounds this call, so any exception from getHostActivity() or
                // handleAction reaches the caller. The index-16 branch catches such exceptions
                // instead.
                AndroidUtilities.handleAction(HostFragment.getSourceType(), hostFragment.getHostActivity(), hostFragment, obj, str, j, i, str2);
                return;
        }
    }

    @Override
    public final void onEvent(int i) {
        int variant = this.switch_field;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        // Every branch pads its fragment's root view with the system-bar top and bottom insets.
        // Left and right padding come from the passed view, or 0 if it is null. The insets are
        // returned unconsumed. For example, bars of 24 and 48 give top 24 and bottom 48.
        switch (this.switch_field) {
            case 5:
                PaddedPageFragment pageFragment = (PaddedPageFragment) this.delegate;
                PaddedPageFragmentCompanion pageCompanion = PaddedPageFragment.Companion;
                // These getClass() calls act as null checks. A null insets argument throws
                // NullPointerException before any padding changes.
                windowInsetsCompat.getClass();
                Insets f = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars());
                f.getClass();
                // requireView() throws IllegalStateException if the fragment has no view yet.
                pageFragment.requireView().setPadding(view != null ? view.getPaddingLeft() : 0, f.top, view != null ? view.getPaddingRight() : 0, f.bottom);
                return windowInsetsCompat;
            case 6:
                PaddedPanelFragment panelFragment = (PaddedPanelFragment) this.delegate;
                PaddedPanelFragmentCompanion panelCompanion = PaddedPanelFragment.Companion;
                windowInsetsCompat.getClass();
                Insets f2 = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars());
                f2.getClass();
                // The padded view is the fragment's root from requireView(), while the side
                // padding is read from the callback's view. When these are the same view, its left
                // and right padding are kept.
                panelFragment.requireView().setPadding(view != null ? view.getPaddingLeft() : 0, f2.top, view != null ? view.getPaddingRight() : 0, f2.bottom);
                return windowInsetsCompat;
            case 20:
                PaddedListFragment listFragment = (PaddedListFragment) this.delegate;
                PaddedListFragmentCompanion listCompanion = PaddedListFragment.Companion;
                windowInsetsCompat.getClass();
                Insets f3 = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars());
                f3.getClass();
                listFragment.requireView().setPadding(view != null ? view.getPaddingLeft() : 0, f3.top, view != null ? view.getPaddingRight() : 0, f3.bottom);
                return windowInsetsCompat;
            case 21:
                PaddedGridFragment gridFragment = (PaddedGridFragment) this.delegate;
                PaddedGridFragmentCompanion gridCompanion = PaddedGridFragment.Companion;
                windowInsetsCompat.getClass();
                Insets f4 = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars());
                f4.getClass();
                gridFragment.requireView().setPadding(view != null ? view.getPaddingLeft() : 0, f4.top, view != null ? view.getPaddingRight() : 0, f4.bottom);
                return windowInsetsCompat;
            case 22:
                PaddedFormFragment formFragment = (PaddedFormFragment) this.delegate;
                PaddedFormFragmentCompanion formCompanion = PaddedFormFragment.Companion;
                windowInsetsCompat.getClass();
                Insets f5 = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars());
                f5.getClass();
                formFragment.requireView().setPadding(view != null ? view.getPaddingLeft() : 0, f5.top, view != null ? view.getPaddingRight() : 0, f5.bottom);
                return windowInsetsCompat;
            // Covers every index outside 5, 6, 20, 21 and 22. For example, index 0 expects a
            // PaddedDetailFragment.
            default:
                PaddedDetailFragment detailFragment = (PaddedDetailFragment) this.delegate;
                PaddedDetailFragmentCompanion detailCompanion = PaddedDetailFragment.Companion;
                windowInsetsCompat.getClass();
                Insets f6 = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars());
                f6.getClass();
                detailFragment.requireView().setPadding(view != null ? view.getPaddingLeft() : 0, f6.top, view != null ? view.getPaddingRight() : 0, f6.bottom);
                return windowInsetsCompat;
        }
    }

    @Override
    public final boolean onCommitContent(InputContentInfoCompat inputContentInfoCompat, int i, Bundle bundle) {
        // The delegate must be a View. The helper's boolean becomes the commit result.
        return InputConnectionCompat.a((View) this.delegate, inputContentInfoCompat, i, bundle);
    }

    @Override
    public final void onProgress(long j, long j2, long j3) {
        // The three progress values are forwarded in the order they arrive, with no change.
        ProgressiveDownloader.a((ProgressiveDownloader) this.delegate, j, j2, j3);
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (this.switch_field) {
            case 1:
                // Void has no instances, so only a null result passes this cast. Any other object
                // throws ClassCastException.
                FirebaseMessaging.a((FirebaseMessaging) this.delegate, (Void) obj);
                return;
            default:
                ((ResultHandler) this.delegate).invoke(obj);
                return;
        }
    }

    @Override
    public final void onTransformationInfoUpdate(SurfaceRequest.TransformationInfo transformationInfo) {
        // The delegate must be a Recorder. The transformation info is forwarded unchanged.
        Recorder.o((Recorder) this.delegate, transformationInfo);
    }

    @Override
    public final boolean onZoomEvent(ZoomGestureDetector.ZoomEvent zoomEvent) {
        // The delegate must be a PreviewView. The helper's boolean becomes the zoom callback's
        // result.
        return PreviewView.a((PreviewView) this.delegate, zoomEvent);
    }

    @Override
    public final long timeUsToTargetTime(long j) {
        // Converts a time in microseconds to a FLAC sample number, which the binary search seeks
        // on.
        return ((FlacStreamMetadata) this.delegate).getSampleNumber(j);
    }

    @Override
    public final float toPixels(float f) {
        // The delegate must be a Density. The float is passed on, and the helper's result is
        // returned.
        return MotionMeasurer.a((Density) this.delegate, f);
    }

    @Override
    public final void updateTransform(Matrix matrix) {
    }
}
