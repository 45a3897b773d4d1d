/*
 * Serves many small no-argument actions from one class, choosing the action by kind each time
 * invoke runs. target holds the object that action needs and is cast to the type its kind expects.
 * The actions fetch system services, clear UI state, launch coroutines, post a fallback call
 * notification, build serialization descriptors and take items from blocking queues. Any Throwable
 * raised inside, checked or not, leaves invoke unchanged through sneakyThrow.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import androidx.compose.foundation.gestures.Scrollable2DNode;
import androidx.compose.material3.SearchBarKt;
import androidx.compose.material3.SearchBarState;
import androidx.compose.material3.internal.PredictiveBackState;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.text.platform.style.ShaderBrushSpan;
import androidx.compose.ui.window.PopupLayout;
import androidx.core.app.NotificationCompat;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavBackStackEntry;
import androidx.room.RoomDatabase;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.utils.PruneWorkRunnableKt;

import com.pelbenix.messenger.mvvm.data.firebase.CallFcmService;
import com.pelbenix.messenger.mvvm.screens.main.MainActivity;
import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.database.DownloadInfo;

import ja.burhanrashid52.photoeditor.PhotoEditorView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.Callable;
import java.util.concurrent.PriorityBlockingQueue;

import kotlinx.serialization.descriptors.SerialDescriptor;

import okhttp3.internal.ws.RealWebSocket;
import okhttp3.internal.ws.WebSocketWriter;

public final class SwitchSupplier implements ActionFunction {

    /**
     * No check is made before each cast, so a kind paired with a target of another type fails with
     * ClassCastException. Any kind not listed, including a negative one, falls to the default
     * branch.
     */
    public final int kind;
    public final Object target;

    public SwitchSupplier(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke() {
        try {
            switch (kind) {
                case 0:
                    AudioManager result0 = null;
                    // Cases 0 and 1 return null instead of throwing when the service is missing or
                    // of another type, so callers must handle a null result.
                    Object systemService0 = ((AppContextProvider) this.target).context.getSystemService("audio");
                    if (systemService0 instanceof AudioManager) {
                        result0 = (AudioManager) systemService0;
                    }
                    return result0;

                case 1:
                    NotificationManager result1 = null;
                    Object systemService1 = ((NotificationContextProvider) this.target).context.getSystemService("notification");
                    if (systemService1 instanceof NotificationManager) {
                        result1 = (NotificationManager) systemService1;
                    }
                    return result1;

                case 2:
                    NotificationRepository repository = (NotificationRepository) this.target;
                    // Starts the repository task on a new scope built from
                    // DispatcherHolder.dispatcher and returns Unit at once, without waiting for
                    // the task.
                    CoroutineScopeHolder2 scope = ConstantsI.createScope(DispatcherHolder.dispatcher);
                    CoroutineLaunchers.launch(scope, null, null, new NotificationRepositoryTask(repository, null, 2), 3);
                    return UnitValue.INSTANCE;

                case 3:
                    return ((ValueProviderImpl) ((ValueProvider) this.target)).provide();

                case 4:
                    IncomingCallTask request = (IncomingCallTask) this.target;
                    // Handles an incoming call. If the call permission is granted, it launches
                    // IncomingCallLauncher in the service's external scope. Otherwise it posts a
                    // notification telling the user that permissions are required.
                    int call_id = request.callId;
                    CallFcmService callFcmService = request.service;
                    PermissionRepository permissionRepository = callFcmService.permissionRepository;
                    if (permissionRepository == null) {
                        // Each throwUninitialized is followed by throw null, so a missing property
                        // ends this path in an exception whether or not the helper itself throws.
                        CoroutineLaunchers.throwUninitialized("permissionRepository");
                        throw null;
                    }
                    if (permissionRepository.isGranted(CallPermission.INSTANCE)) {
                        CoroutineScopeHolder2 externalScope = callFcmService.externalScope;
                        if (externalScope != null) {
                            CoroutineLaunchers.launch(externalScope, null, null, new IncomingCallLauncher(callFcmService, call_id, request.payload, null, 0), 3);
                        } else {
                            CoroutineLaunchers.throwUninitialized("externalScope");
                            throw null;
                        }
                    } else {
                        NotificationRepository notificationRepository = callFcmService.notificationRepository;
                        if (notificationRepository == null) {
                            CoroutineLaunchers.throwUninitialized("notificationRepository");
                            throw null;
                        }
                        // The channel is looked up per call id for the heads-up call channel type.
                        String channelId = notificationRepository.getChannelId(call_id, NotificationChannelType.CallHeadsUp);
                        AppContextProvider n = (AppContextProvider) notificationRepository.contextProvider;
                        n.getClass();
                        channelId.getClass();
                        Context context = n.context;
                        // Tapping the notification opens MainActivity. setPackage keeps the intent
                        // inside this app's own package.
                        Intent intent = new Intent(context, MainActivity.class);
                        intent.setPackage(context.getPackageName());
                        PendingIntent activity = PendingIntent.getActivity(context, 30420893, intent, 67108864 | 134217728);
                        // Build the notification
                        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                                .setSmallIcon(DrawableIds.ic_stat_onesignal_default)
                                .setPriority(1)
                                .setContentTitle(context.getString(StringIds.incoming_call))
                                .setContentText(context.getString(StringIds.callee_required_permissions_message))
                                .setStyle(new NotificationCompat.BigTextStyle())
                                .setContentIntent(activity);
                        builder.getClass();
                        Notification notification;
                        // If build throws NullPointerException, an empty Notification is posted
                        // instead, so this branch still finishes and returns Unit.
                        try {
                            notification = builder.build();
                            notification.getClass();
                        } catch (NullPointerException e) {
                            notification = new Notification();
                        }
                        Notification notification2 = notification;
                        NotificationPoster poster = (NotificationPoster) notificationRepository.notifier;
                        poster.getClass();
                        poster.post(null, 303203243, notification2);
                    }
                    return UnitValue.INSTANCE;

                case 5:
                    // Builds a photo editor around the fragment's PhotoEditorView, its source and
                    // its drawing view. The fragment's binding must already be set, or
                    // throwUninitialized is reached.
                    PhotoEditorFragment fragment = (PhotoEditorFragment) this.target;
                    fragment.Companion.getClass();
                    Context editorContext = fragment.requireContext();
                    PhotoEditorLayoutBinding binding = fragment.binding;
                    if (binding == null) {
                        CoroutineLaunchers.throwUninitialized("binding");
                        throw null;
                    }
                    PhotoEditorView photoEditorView = binding.photoEditorView;
                    EditorBuilder editorBuilder = new EditorBuilder(9);
                    editorBuilder.context = editorContext;
                    editorBuilder.parentView = photoEditorView;
                    editorBuilder.source = photoEditorView.getSource();
                    editorBuilder.drawingView = photoEditorView.getDrawingView();
                    return new ja.burhanrashid52.photoeditor.b(editorBuilder);

                case 6:
                    // Builds an open-polymorphic descriptor with no type parameters, filled in by
                    // ActionDispatchLambda. It is then paired with the serializer's base class in
                    // a ClassBoundDescriptor.
                    PolymorphicTypeSerializer box = (PolymorphicTypeSerializer) this.target;
                    SerialDescriptor[] typeParameterDescriptors = new SerialDescriptor[0];
                    ActionDispatchLambda builder2 = new ActionDispatchLambda(box, 0);
                    BuiltSerialDescriptor wrapped = DescriptorBuilders.buildSerialDescriptor("kotlinx.serialization.Polymorphic", OpenPolymorphicKind.INSTANCE, typeParameterDescriptors, builder2);
                    KClassRef baseClass = box.baseClass;
                    baseClass.getClass();
                    return new ClassBoundDescriptor(wrapped, baseClass);

                case 7:
                    return PopupLayout.h((PopupLayout) this.target);

                case 8:
                    return PruneWorkRunnableKt.a((WorkDatabase) this.target);

                case 9:
                    SearchScreenModel state = (SearchScreenModel) this.target;
                    // Resets the search query by storing an empty TextFieldValue in queryState.
                    TextFieldValue newSearchQuery = new TextFieldValue("", 0, null, 6, null);
                    state.getClass();
                    MutableValueFlow flow = state.queryState;
                    flow.getClass();
                    flow.updateState(null, newSearchQuery);
                    return UnitValue.INSTANCE;

                case 10:
                    return RealWebSocket.b((RealWebSocket) this.target);

                case 11:
                    return RealWebSocket.a((WebSocketWriter) this.target);

                case 12:
                    return RoomDatabase.d((Runnable) this.target);

                case 13:
                    return RoomDatabase.b((Callable) this.target);

                case 14:
                    // take blocks the calling thread until the priority queue holds an item. An
                    // InterruptedException escapes unchanged, and case 15 does the same for the
                    // delayed worker's queue.
                    Object take0 = ((PriorityBlockingQueue) ((QueueWorker) this.target).queueHolder.queue).take();
                    take0.getClass();
                    return (QueuedItem) take0;

                case 15:
                    Object take1 = ((PriorityBlockingQueue) ((DelayedQueueWorker) this.target).queueHolder.queue).take();
                    take1.getClass();
                    return (QueuedItem) take1;

                case 16:
                    return Scrollable2DNode.d((Scrollable2DNode) this.target);

                case 17:
                    // Builds the class-structure descriptor for JoinChatroomRequest under its
                    // fully qualified serial name, with no type parameters, filled in by
                    // JoinChatroomDescriptorLambda.
                    JoinChatroomSerializer box2 = (JoinChatroomSerializer) this.target;
                    SerialDescriptor[] typeParameterDescriptors2 = new SerialDescriptor[0];
                    JoinChatroomDescriptorLambda builder3 = new JoinChatroomDescriptorLambda(box2, 0);
                    return DescriptorBuilders.buildSerialDescriptor("com.pelbenix.messenger.mvvm.data.remotedatasource.api.chatroom.v2.request.JoinChatroomRequest", ClassStructureKind.INSTANCE, typeParameterDescriptors2, builder3);

                case 18:
                    return SearchBarKt.x((PredictiveBackState) this.target);

                case 19:
                    return SearchBarState.a((SearchBarState) this.target);

                case 20:
                    // Moves up one folder. With two or more path entries, it pops the current
                    // folder, reloads, and drops the last entry of the visible list. For example,
                    // path [root, Docs] has size 2, so Docs is popped and [root] remains. With
                    // fewer entries, including an empty path, it switches to recent files and
                    // clears the visible list.
                    FileBrowserModel browserModel = (FileBrowserModel) this.target;
                    MutableValueFlow oldState = browserModel.visibleItems;
                    ArrayDequeList pathStack = browserModel.pathStack;
                    if (pathStack.size() >= 2) {
                        pathStack.removeLast();
                        browserModel.reload();
                        ArrayList list = CollectionUtils.toMutableList((Collection) oldState.getValue());
                        CollectionUtils.removeLastItem(list);
                        oldState.updateState(null, list);
                    } else {
                        browserModel.sourceSelector.select(FileSource.RecentFile);
                        oldState.getClass();
                        oldState.updateState(null, EmptyItems.INSTANCE);
                    }
                    return UnitValue.INSTANCE;

                case 21:
                    // Cases 21 and 23 return true when the held list contains at least one item.
                    return !((Collection) ((ListHolder) this.target).items).isEmpty();

                case 22:
                    ((PendingAction) this.target).perform();
                    return UnitValue.INSTANCE;

                case 23:
                    return !((Collection) ((ListState) this.target).items).isEmpty();

                case 24:
                    DownloadHolder downloadHolder = (DownloadHolder) this.target;
                    Download download = downloadHolder.download;
                    downloadHolder.converter.getClass();
                    // Copies the download's fields into a new DownloadInfo. The converter is only
                    // checked for null, not called.
                    DownloadInfo downloadInfo = new DownloadInfo();
                    CoroutineLaunchers.copyInto(download, downloadInfo);
                    return downloadInfo;

                case 25:
                    ((NavBackStackEntry) this.target).getSavedStateHandle().set("twoFaSetupCompleted", Boolean.FALSE);
                    return UnitValue.INSTANCE;

                case 26:
                    return ShaderBrushSpan.a((ShaderBrushSpan) this.target);

                case 27:
                    // A nested fragment pops its parent's child back stack. A top-level fragment
                    // pops the activity's stack instead. requireActivity throws
                    // IllegalStateException if the fragment is not attached.
                    Fragment composeFragment = (ComposeFragment) this.target;
                    Fragment parentFragment = composeFragment.getParentFragment();

                    if (parentFragment != null) {
                        parentFragment.getChildFragmentManager().popBackStack();
                    } else {
                        composeFragment.requireActivity().getSupportFragmentManager().popBackStack();
                    }
                    return UnitValue.INSTANCE;

                case 28:
                    PinChangeViewModel pinChangeViewModel = (PinChangeViewModel) this.target;
                    pinChangeViewModel.getClass();
                    MutableValueFlow mutableValueFlow = pinChangeViewModel.pinState;
                    mutableValueFlow.getClass();
                    // Clears the entered PIN by setting pinState to an empty string.
                    mutableValueFlow.updateState(null, "");
                    return UnitValue.INSTANCE;

                default:
                    // Returns true while the sheet is in any state other than Hidden.
                    return ((SheetController) this.target).sheetState.valueState.getValue() != SheetVisibility.Hidden;
            }
        } catch (Throwable thrown) {
            // Every failure, checked or unchecked, is rethrown as the same object rather than
            // being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (e.g. from take()) unchanged.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T erases to Throwable, so the original exception is thrown as is. The
        // declared RuntimeException is never returned, and callers write throw only to show that
        // the path ends.
        throw (T) thrown;
    }
}
