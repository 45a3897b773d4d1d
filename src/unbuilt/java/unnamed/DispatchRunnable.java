/*
 * Runnable that packs many unrelated deferred actions into one class. The constructor stores two
 * objects and an integer tag, and run switches on the tag, casts both objects to the types that
 * branch expects and performs a single action. Many branches only hand the pair to a static helper
 * of a library class. Others carry app logic: submitting a chatroom sync, navigating the main
 * activity, filling a paged list adapter, showing a date format error, redrawing emoji grids or
 * applying a list diff. The caller must pair each tag with objects of the matching types, or run
 * fails with ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.GridView;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.SafeCloseImageReaderProxy;
import androidx.camera.core.SessionConfig;
import androidx.camera.core.SurfaceOutput;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.featuregroup.impl.ResolvedFeatureGroup;
import androidx.camera.core.impl.ConstantObservable;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.LiveDataObservable;
import androidx.camera.core.impl.Observable;
import androidx.camera.core.processing.DefaultSurfaceProcessor;
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor;
import androidx.camera.lifecycle.LifecycleCamera;
import androidx.camera.video.internal.encoder.EncoderImpl;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.fragment.app.strictmode.FragmentStrictMode;
import androidx.fragment.app.strictmode.Violation;
import androidx.lifecycle.DispatchQueue;
import androidx.media3.exoplayer.offline.DownloadHelper;
import androidx.recyclerview.widget.DiffUtil;
import androidx.window.embedding.ExtensionEmbeddingBackend;
import androidx.work.impl.constraints.trackers.ConstraintTracker;

import com.pelbenix.messenger.legacy.emoji_library.ui.EmojiView;
import com.pelbenix.messenger.model.ChatroomModel;
import com.pelbenix.messenger.mvvm.screens.main.MainActivity;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.messaging.ImageDownload;
import com.tonyodev.fetch2.Download;

import java.io.IOException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.webrtc.EglRenderer;

public final class DispatchRunnable implements Runnable {

    /**
     * Selects the branch that run takes; tags 0 through 28 have their own case, and every other
     * value, negative ones included, reaches the default branch.
     */
    public final int tag;
    public final Object first;
    public final Object second;

    /**
     * The payloads come first and the tag last, so a call such as new DispatchRunnable(a, b, 5)
     * runs case 5 with a as first and b as second.
     */
    public DispatchRunnable(Object obj, Object obj2, int i) {
        this.tag = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.tag;
        // The local names swap: obj holds second and obj2 holds first, so in every branch obj2 is
        // the first constructor argument.
        Object obj = this.second;
        Object obj2 = this.first;
        // z is read only by case 5, where it starts true and becomes the adapter's featureEnabled
        // flag; i2 is the loop index for case 17.
        boolean z = true;
        int i2 = 0;
        switch (i) {
            case 0:
                CallbackTask callbackTask = (CallbackTask) obj2;
                ChatroomModel chatroomModel = (ChatroomModel) obj;
                // Resolves the account id through the callback's chat context database, so the
                // sync is queued on the coroutine scope holder of that account.
                int i3 = ((AccountDatabase2) ((ChatContext) callbackTask.context).database).accountId;
                CoroutineScopeHolder scopeHolder = CoroutineScopeHolder.Companion.forAccount(i3);
                long j = chatroomModel.chatroomId;
                long j2 = chatroomModel.owner.id;
                // ChatroomSyncTask takes the owner's id before the chatroom id, the reverse of the
                // order in which they are read.
                CoroutineScopeHolder.submit(scopeHolder, new ChatroomSyncTask(j2, j, null, 2));
                return;
            case 1:
                MainActivity mainActivity = (MainActivity) obj2;
                NavigationItem navigationItem = (NavigationItem) obj;
                NavigationItemCompanion navigationCompanion = NavigationItem.Companion;
                mainActivity.navigateTo(navigationItem.getTarget().getRoute());
                return;
            // This case, like cases 3, 7 to 16, 19, 20, 23, 24, 26 to 28 and the default, only
            // casts both payloads and passes them to a static helper of a library class; the
            // argument order varies, e.g. case 3 passes first as the list and second as the
            // tracker.
            case 2:
                ConstantObservable.a((ConstantObservable) obj2, (Observable.Observer) obj);
                return;
            case 3:
                ConstraintTracker.a((List) obj2, (ConstraintTracker) obj);
                return;
            case 4:
                ((ItemProcessor) obj2).process((ProcessableItem) obj);
                return;
            case 5:
                // Applies one loaded page of items to the panel and creates its adapter on the
                // first page.
                ItemListLoader itemListLoader = (ItemListLoader) obj2;
                List list = (List) obj;
                ItemListPanel panel = itemListLoader.panel;
                // The adapter is built only once; later pages reuse it and only append to it.
                if (panel.adapter == null) {
                    // featureEnabled ends up true only when the current account's feature flag is
                    // on and the panel is not restricted.
                    if (!FeatureFlags.forAccount(BaseFragment.currentAccount).isEnabled() || panel.restricted) {
                        z = false;
                    }
                    int account = BaseFragment.currentAccount;
                    MainActivity activity = panel.activity;
                    View anchorView = panel.anchorView;
                    ItemListAdapter adapter = new ItemListAdapter();
                    adapter.items = new ArrayList<>();
                    adapter.maxItems = Integer.MAX_VALUE;
                    adapter.activity = activity;
                    adapter.anchorView = anchorView;
                    adapter.account = account;
                    adapter.featureEnabled = z;
                    panel.adapter = adapter;
                    adapter.listener = new TaggedCallback(itemListLoader, 15);
                }
                // Attaches the adapter only when the list view has none, so later pages do not set
                // it again.
                if (panel.listView.getAdapter() == null) {
                    panel.listView.setAdapter(panel.adapter);
                }
                // A page of 50 or more items is appended and paging goes on; a shorter or empty
                // page is taken as the end. Example: 50 items only append, 49 append and call
                // onLastPageLoaded, 0 items only call it.
                if (!list.isEmpty()) {
                    if (list.size() >= 50) {
                        panel.adapter.addItems(list);
                    } else {
                        panel.adapter.addItems(list);
                        ItemListPanel.onLastPageLoaded(panel);
                    }
                } else {
                    ItemListPanel.onLastPageLoaded(panel);
                }
                // Cleared on every path, after the page has been applied.
                panel.loading = false;
                return;
            case 6:
                // Builds a three-line error for the date field: the invalid-format message, the
                // expected pattern, and an example made from today's date in the field's date
                // format.
                com.google.android.material.datepicker.g gVar = (com.google.android.material.datepicker.g) obj2;
                String str = (String) obj;
                TextInputLayout textInputLayout = gVar.a;
                DateFormat dateFormat = gVar.c;
                Context context = textInputLayout.getContext();
                String string = context.getString(StringIds.mtrl_picker_invalid_format);
                // Each space becomes char 160, a non-breaking space, so the shown pattern is not
                // split across lines at its spaces.
                String format = String.format(context.getString(StringIds.mtrl_picker_invalid_format_use), str.replace(' ', (char) 160));
                String string2 = context.getString(StringIds.mtrl_picker_invalid_format_example);
                long timeInMillis = CalendarUtils.getToday().getTimeInMillis();
                String format2 = dateFormat.format(new Date(timeInMillis));
                textInputLayout.setError(string + "\n" + format + "\n" + String.format(string2, format2.replace(' ', (char) 160)));
                gVar.a();
                return;
            case 7:
                DefaultSurfaceProcessor.l((DefaultSurfaceProcessor) obj2, (SurfaceRequest) obj);
                return;
            case 8:
                DefaultSurfaceProcessor.g((DefaultSurfaceProcessor) obj2, (SurfaceOutput) obj);
                return;
            case 9:
                DeferrableSurface.c((String) obj, (DeferrableSurface) obj2);
                return;
            case 10:
                DispatchQueue.a((DispatchQueue) obj2, (Runnable) obj);
                return;
            case 11:
                DownloadHelper.b((DownloadHelper) obj2, (IOException) obj);
                return;
            case 12:
                DownloadHelper.e((DownloadHelper) obj2, (DownloadHelper.Callback) obj);
                return;
            case 13:
                DualSurfaceProcessor.g((DualSurfaceProcessor) obj2, (SurfaceRequest) obj);
                return;
            case 14:
                DualSurfaceProcessor.f((DualSurfaceProcessor) obj2, (SurfaceOutput) obj);
                return;
            case 15:
                EglRenderer.g((EglRenderer) obj2, (Runnable) obj);
                return;
            case 16:
                EglRenderer.e((EglRenderer) obj2, (CountDownLatch) obj);
                return;
            case 17:
                ViewCallback viewCallback = (ViewCallback) obj2;
                View view = (View) obj;
                // A non-null callback receives the view and nothing else runs. Otherwise, if the
                // shared emoji holder is set, every grid view of its EmojiView is invalidated so
                // that it redraws. With neither, nothing happens.
                if (viewCallback != null) {
                    viewCallback.onView(view);
                    return;
                }
                ValueHolder emojiHolder = TextLayoutUtils.emojiHolder;
                if (emojiHolder != null) {
                    ArrayList arrayList = ((EmojiView) emojiHolder.value).gridViews;
                    while (i2 < arrayList.size()) {
                        ((GridView) arrayList.get(i2)).invalidateViews();
                        i2++;
                    }
                    return;
                }
                return;
            case 18:
                DiffListAdapter diffListAdapter = (DiffListAdapter) obj2;
                List list2 = (List) obj;
                // Copies the old items into a new list before the adapter's items are replaced, so
                // the diff compares the previous contents against list2.
                ArrayList arrayList2 = new ArrayList((Collection) diffListAdapter.items);
                diffListAdapter.items = list2;
                ItemIdentity itemIdentity = new ItemIdentity(10);
                // The adapter already holds the new list when the computed updates are dispatched
                // to it, so it rebinds against the new data.
                DiffUtil.calculateDiff(new ListDiffCallback(arrayList2, list2, itemIdentity)).dispatchUpdatesTo(diffListAdapter);
                return;
            case 19:
                EncoderImpl.m((EncoderImpl) obj2, (CallbackToFutureAdapter.Completer) obj);
                return;
            case 20:
                ExtensionEmbeddingBackend.SplitListenerWrapper.a((ExtensionEmbeddingBackend.SplitListenerWrapper) obj2, (ArrayList) obj);
                return;
            case 21:
                ListCallback listCallback = (ListCallback) obj2;
                ArrayList arrayList3 = (ArrayList) obj;
                // A null callback makes this case do nothing.
                if (listCallback != null) {
                    listCallback.onResult(arrayList3);
                    return;
                }
                return;
            case 22:
                ValueHolder downloadHolder = (ValueHolder) obj2;
                ((DownloadListener) downloadHolder.value).onDownloadUpdated(DownloadMapper.toModel((Download) obj));
                return;
            case 23:
                FragmentStrictMode.b((FragmentStrictMode.Policy) obj2, (Violation) obj);
                return;
            case 24:
                FragmentStrictMode.a((String) obj2, (Violation) obj);
                return;
            case 25:
                RequestHost requestHost = (RequestHost) obj2;
                PendingRequest pendingRequest = (PendingRequest) obj;
                // Hands the pending request to the host's dispatcher, with a result handler bound
                // to this host and this request, plus a callback bound to the host.
                requestHost.getDispatcher().dispatch(pendingRequest, new RequestResultHandler(requestHost, pendingRequest), new RequestCallback(requestHost, 1));
                return;
            case 26:
                ImageAnalysis.a((SafeCloseImageReaderProxy) obj2, (SafeCloseImageReaderProxy) obj);
                return;
            case 27:
                ImageDownload.a((ImageDownload) obj2, (TaskCompletionSource) obj);
                return;
            case 28:
                LifecycleCamera.a((ResolvedFeatureGroup) obj2, (SessionConfig) obj);
                return;
            // Any tag not matched above lands here and treats the payloads as a LiveDataObservable
            // and an observer.
            default:
                LiveDataObservable.f((LiveDataObservable) obj2, (Observable.Observer) obj);
                return;
        }
    }
}
