/*
 * Dispatches a one-argument call to one of 29 numbered actions, or a fallback, picked by the kind
 * number fixed at construction. Each branch casts target and the argument to the types it needs,
 * so a mismatched pair throws ClassCastException. Some branches return a library or helper result.
 * Others start coroutines or flow collection, register request bodies in a holder, draw, or reset
 * screen state, and then return Unit without waiting for any started work.
 */
package unnamed;

import android.app.Activity;

import androidx.camera.lifecycle.LifecycleCameraProvider;
import androidx.camera.lifecycle.LifecycleCameraProviderImpl;
import androidx.compose.foundation.lazy.LazyListMeasureKt;
import androidx.compose.foundation.lazy.LazyListMeasuredItemProvider;
import androidx.compose.foundation.lazy.LazyListPrefetchStrategy;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.grid.LazyGridPrefetchStrategy;
import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.foundation.lazy.layout.LazyLayoutCacheWindow;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridIntervalContent;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState;
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.IndicatorLineNode;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.ui.draw.CacheDrawScope;
import androidx.compose.ui.focus.FocusTargetNode;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.ColorProducer;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.graphics.layer.GraphicsLayer;
import androidx.compose.ui.spatial.RelativeLayoutBounds;
import androidx.compose.ui.text.font.FontFamilyResolverImpl;
import androidx.compose.ui.text.font.TypefaceRequest;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.lifecycle.LifecycleOwnerKt;

import com.pelbenix.messenger.mvvm.data.remotedatasource.api.incominginprogressmessage.v3.request.TypingRequestV3;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.live.v3.request.LiveCreateRequestModelV3;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.live.v3.request.LiveTerminateRequestModelV3;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

public final class MultiActionFunction implements Callback1 {
    public final int kind;
    public final Object target;

    /**
     * Kind picks the branch in invoke; target is the receiver or state that branch works on, kept
     * as a plain Object and cast at call time.
     */
    public MultiActionFunction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke(Object o) {
        int kind = this.kind;
        // Locals shared across branches: i is the search index for kind 28, o1 holds the result
        // returned by kinds 26 and 28 and stays null until set, and kClass is filled in by the
        // request-registration kinds.
        NullValue nullValue = NullValue.INSTANCE;
        int i = 0;
        KClass kClass = null;
        Object o1 = null;
        Unit unit = Unit.INSTANCE;
        Object target = this.target;
        switch (kind) {
            case 0:
                {
                    // Kind 0 runs the holder's stored callback with no arguments; the argument
                    // only has to be a LocationSettingsResponse.
                    SettingsHolder holder = (SettingsHolder) target;
                    LocationSettingsResponse response = (LocationSettingsResponse) o;
                    holder.callback.invoke();
                    return unit;
                }
            // Kinds 1, 2, 10, 11, 13, 16 and 18 to 20 cast target and argument and return whatever
            // the named library function returns.
            case 1:
                return FocusTargetNode.a((FocusTargetNode) target, (RelativeLayoutBounds) o);
            case 2:
                return FontFamilyResolverImpl.b((FontFamilyResolverImpl) target, (TypefaceRequest) o);
            case 3:
                {
                    ScreenHost host = (ScreenHost) target;
                    int intValue = (Integer) o;
                    // Kind 3 starts a LaunchedBlock carrying the Integer argument in the host's
                    // lifecycle scope and returns Unit at once, without waiting for the block.
                    CoroutineLaunchers.launch(LifecycleOwnerKt.getLifecycleScope(host), null, null, new LaunchedBlock(host, intValue, null, 11), 3);
                    return unit;
                }
            case 4:
                {
                    PathResultHandler handler = (PathResultHandler) target;
                    PathNode node = (PathNode) o;
                    node.getClass();
                    // Kind 4 rejects a null node with NullPointerException, then hands it to the
                    // handler with the fixed tag listRecursively and returns the handler's result.
                    return handler.onPathResult(node, "listRecursively");
                }
            case 5:
                {
                    ItemSource source = (ItemSource) target;
                    int intValue = (Integer) o;
                    // Kind 5 returns the value of the entry at the given index; an index outside
                    // the entries list fails in List.get.
                    return ((ItemEntry) source.entries.get(intValue)).value;
                }
            case 6:
                {
                    ColorBox box = (ColorBox) target;
                    DrawScope scope = (DrawScope) o;
                    scope.getClass();
                    // Kind 6 draws one stroke per part, each with its own color and blend mode, in
                    // list order; an empty list draws nothing.
                    for (StrokePart part : (List<StrokePart>) box.parts) {
                        PathDrawer.drawStroke(scope, part.color, 0L, 0L, 0.0F, null, null, part.blendMode, 62, null);
                    }
                    return unit;
                }
            case 7:
                {
                    ChannelTarget channelTarget = (ChannelTarget) target;
                    IdEntry entry = (IdEntry) o;
                    entry.getClass();
                    int id = entry.id;
                    ChatRepository repository = channelTarget.repository;
                    // Kind 7 requests the entry's single id for the current account and channel,
                    // wraps the resulting flow first with a Callback and then with a
                    // ChannelTargetAction, and launches collection in the target's scope on the
                    // default dispatcher. The loaded data is handled only by those wrappers, and
                    // invoke returns before any of it completes.
                    int accountId = ChannelTarget.accountId();
                    List list = ConstantsF.toIdList(id);
                    long channelId = channelTarget.channelId;
                    FlowWrapper flow = ((ChatServiceApi) repository).loadByIds(list, accountId, channelId, false);
                    Callback callback = new Callback(2, 27, null);
                    BlackListFlow filtered = new BlackListFlow(flow, callback, 4);
                    ChannelTargetAction action = new ChannelTargetAction(null, channelTarget, 1);
                    BlackListFlow chained = new BlackListFlow(filtered, action, 4);
                    ChannelCoroutineScope scope = channelTarget.scope;
                    IoDispatcher io = DispatcherHolder.IO;
                    ConstantsF.launchIn(chained, ConstantsI.plus(scope, DefaultDispatcher.INSTANCE));
                    return unit;
                }
            case 8:
                {
                    ChannelSearchTarget searchTarget = (ChannelSearchTarget) target;
                    IdEntry entry = (IdEntry) o;
                    entry.getClass();
                    int id = entry.id;
                    String name = entry.name;
                    // Kind 8 needs a non-null entry, target and name before any request is built;
                    // the name travels to the outer SearchNameAction wrapper.
                    searchTarget.getClass();
                    name.getClass();
                    ChatRepository repository = searchTarget.repository;
                    AppConfigCompanion.Companion.getClass();
                    int accountId = AppConfigProvider.getInstance().getAccountId();
                    long channelId = searchTarget.channelId;
                    List list = ConstantsF.toIdList(id);
                    ChatServiceApi api = (ChatServiceApi) repository;
                    api.getClass();
                    // Unlike kind 7, the id list goes into a MemberUpdateRequest wrapped in a
                    // FlowWrapper, and the account id comes from AppConfigProvider rather than
                    // ChannelTarget.
                    MemberUpdateRequest request = new MemberUpdateRequest(api, list, accountId, channelId, null, 1);
                    FlowWrapper flow = new FlowWrapper(request, 9);
                    ChannelSearchAction searchAction = new ChannelSearchAction(null, searchTarget, 0);
                    BlackListFlow filtered = new BlackListFlow(flow, searchAction, 4);
                    SearchNameAction nameAction = new SearchNameAction(null, searchTarget, name, 14);
                    BlackListFlow chained = new BlackListFlow(filtered, nameAction, 4);
                    ChannelCoroutineScope scope = searchTarget.scope;
                    IoDispatcher io = DispatcherHolder.IO;
                    ConstantsF.launchIn(chained, ConstantsI.plus(scope, DefaultDispatcher.INSTANCE));
                    return unit;
                }
            case 9:
                {
                    Binding binding = (Binding) target;
                    ListenerKind owner = (ListenerKind) o;
                    owner.getClass();
                    // Kind 9 gets the owner's registry under RegistryKeys.KEY, and computeIfAbsent
                    // creates it with a ScopeFactory on first use.
                    Registry registry = (Registry) owner.attributes.computeIfAbsent(RegistryKeys.KEY, new ScopeFactory(3));
                    Object configBlock = owner.config.configurations.get(binding.getKey());
                    // A missing configuration for the binding's key throws NullPointerException
                    // here, before anything is prepared or installed.
                    configBlock.getClass();
                    Object instance = binding.prepare((Callback1) configBlock);
                    // The instance is installed into the owner before it is recorded in the
                    // registry under the same binding key.
                    binding.install(instance, owner);
                    registry.put(binding.getKey(), instance);
                    return unit;
                }
            case 10:
                return IconKt.a((ColorProducer) target, (CacheDrawScope) o);
            case 11:
                return IconKt.c((GraphicsLayer) target, (ContentDrawScope) o);
            case 12:
                {
                    TypingRequestV3 request = (TypingRequestV3) target;
                    RequestHolder holder = (RequestHolder) o;
                    holder.getClass();
                    KType type;
                    // Kind 12 stores the request in the holder, or NullValue.INSTANCE when it is
                    // null, so the holder never receives a null value; the type is the same either
                    // way. A failure to resolve the Kotlin class is swallowed, leaving kClass null
                    // for registerParam. Kinds 21 and 22 repeat this for their own request types.
                    if (request == null) {
                        holder.value = nullValue;
                        type = Reflection.typeOf(TypingRequestV3.class);
                    } else {
                        holder.value = request;
                        type = Reflection.typeOf(TypingRequestV3.class);
                    }
                    try {
                        kClass = Reflection.kotlinClass(TypingRequestV3.class);
                        o1 = kClass;
                    } catch (Throwable e) {}
                    CommonHelpers.registerParam(type, kClass, holder);
                    return unit;
                }
            case 13:
                return IndicatorLineNode.a((IndicatorLineNode) target, (CacheDrawScope) o);
            case 14:
                return ((LazyGridState.Companion) null).d((LazyLayoutCacheWindow) target, (List) o);
            case 15:
                return ((LazyGridState.Companion) null).c((LazyGridPrefetchStrategy) target, (List) o);
            case 16:
                return LazyListMeasureKt.b((LazyListMeasuredItemProvider) target, (Integer) o);
            case 17:
                return ((LazyListState.Companion) null).d((LazyListPrefetchStrategy) target, (List) o);
            case 18:
                return LazyStaggeredGridIntervalContent.c((StaggeredGridItemSpan) target, (Integer) o);
            case 19:
                return LazyStaggeredGridState.c((LazyStaggeredGridState) target, (Float) o);
            case 20:
                return LifecycleCameraProvider.Companion.a((LifecycleCameraProviderImpl) target, (Void) o);
            case 21:
                {
                    LiveTerminateRequestModelV3 request = (LiveTerminateRequestModelV3) target;
                    RequestHolder holder = (RequestHolder) o;
                    holder.getClass();
                    KType type;
                    if (request == null) {
                        holder.value = nullValue;
                        type = Reflection.typeOf(LiveTerminateRequestModelV3.class);
                    } else {
                        holder.value = request;
                        type = Reflection.typeOf(LiveTerminateRequestModelV3.class);
                    }
                    try {
                        kClass = Reflection.kotlinClass(LiveTerminateRequestModelV3.class);
                        o1 = kClass;
                    } catch (Throwable e) {}
                    CommonHelpers.registerParam(type, kClass, holder);
                    return unit;
                }
            case 22:
                {
                    LiveCreateRequestModelV3 request = (LiveCreateRequestModelV3) target;
                    RequestHolder holder = (RequestHolder) o;
                    holder.getClass();
                    KType type;
                    if (request == null) {
                        holder.value = nullValue;
                        type = Reflection.typeOf(LiveCreateRequestModelV3.class);
                    } else {
                        holder.value = request;
                        type = Reflection.typeOf(LiveCreateRequestModelV3.class);
                    }
                    try {
                        kClass = Reflection.kotlinClass(LiveCreateRequestModelV3.class);
                        o1 = kClass;
                    } catch (Throwable e) {}
                    CommonHelpers.registerParam(type, kClass, holder);
                    return unit;
                }
            case 23:
                {
                    Activity activity = (Activity) target;
                    ((DisposableEffectScope) o).getClass();
                    if (activity != null) {
                        // Kind 23 adds window flag 128 only when an activity is present, and
                        // returns a WindowFlagSetter with kind 2 over the same, possibly null,
                        // activity as the effect's result.
                        activity.getWindow().addFlags(128);
                    }
                    return new WindowFlagSetter(activity, 2);
                }
            case 24:
                {
                    ChannelState state = (ChannelState) target;
                    String s = (String) o;
                    s.getClass();
                    state.getClass();
                    MutableValueFlow hashtagsFlow = state.selectedIds;
                    // Kind 24 launches one SendHashtagBlock per selected id with the text
                    // argument, then clears the selection to EmptyItems and the input to an empty
                    // TextFieldValue. The ids are read before the reset, so three selected ids
                    // start three launches; with no selection nothing is launched, but both resets
                    // still happen.
                    for (Number number : (List<Number>) hashtagsFlow.getValue()) {
                        long longValue = number.longValue();
                        LaunchScope.INSTANCE.launch(ChannelState.launchContext(), new SendHashtagBlock(2, longValue, null, state, s));
                    }
                    hashtagsFlow.updateState(null, EmptyItems.INSTANCE);
                    MutableValueFlow inputFlow = state.inputValue;
                    TextFieldValue value = new TextFieldValue("", 0L, null, 6, null);
                    inputFlow.getClass();
                    inputFlow.updateState(null, value);
                    return unit;
                }
            case 25:
                {
                    DrawConfig config = (DrawConfig) target;
                    DrawScope scope = (DrawScope) o;
                    scope.getClass();
                    // Kind 25 draws a dot with 10.0F in a fixed color, then one with 6.0F in the
                    // style's stroke color; the second is drawn later, so it lies on top where the
                    // two overlap.
                    PathDrawer.drawDot(scope, ColorKt.Color(4294967295L), 10.0F, 0L, 0.0F, null, null, 0, 124, null);
                    PathDrawer.drawDot(scope, config.style.strokeColor, 6.0F, 0L, 0.0F, null, null, 0, 124, null);
                    return unit;
                }
            case 26:
                {
                    LockCallback lockCallback = (LockCallback) target;
                    LockResult result = (LockResult) o;
                    result.getClass();
                    // Kind 26 branches on the lock result: success runs onSuccess when one is set,
                    // a PIN failure sets lockType to match the passcode mode, and the two
                    // fingerprint results show error messages. Any other result or passcode mode
                    // calls Logger.unreachable and returns o1, which is still null there; every
                    // handled path returns Unit.
                    if (result instanceof LockSuccess) {
                        DelegateAction onSuccess = lockCallback.onSuccess;
                        if (onSuccess != null) {
                            onSuccess.invoke();
                        }
                    } else if (result instanceof LockPinFailure) {
                        PasscodeMode mode = lockCallback.passcodeMode;
                        MutableValueFlow lockTypeFlow = lockCallback.lockType;
                        switch (mode) {
                            case PIN:
                                lockTypeFlow.setValue(LockType.PIN);
                                break;
                            case PATTERN:
                                lockTypeFlow.setValue(LockType.PATTERN);
                                break;
                            default:
                                Logger.unreachable();
                                return o1;
                        }
                    } else if (result instanceof LockFingerprintError) {
                        lockCallback.showMessage(new UiText(StringIds.fingerprint_read_error, new Object[0]), ErrorLevel.ERROR);
                    } else {
                        if (!(result instanceof LockFingerprintDisabled)) {
                            Logger.unreachable();
                            return o1;
                        }
                        lockCallback.showMessage(new UiText(StringIds.fingerprint_not_enabled, new Object[0]), ErrorLevel.ERROR);
                    }
                    o1 = unit;
                    return o1;
                }
            case 27:
                {
                    ObserverOwner owner = (ObserverOwner) target;
                    ContinuationState state = (ContinuationState) o;
                    state.getClass();
                    // Kind 27 sets the continuation state's handler to a MultiFunction with kind
                    // 12 and its block to an ObserverAction over the owner, replacing any earlier
                    // values.
                    state.handler = new MultiFunction(12);
                    state.block = new ObserverAction(owner, null, 9);
                    return unit;
                }
            case 28:
                {
                    MarkerHolder holder = (MarkerHolder) target;
                    Marker marker = (Marker) o;
                    marker.getClass();
                    ArrayList items = holder.items;
                    int size = items.size();
                    // Kind 28 scans items from index 0 for the first MarkerCluster whose marker
                    // equals the argument, skipping other item types, and returns null when none
                    // matches; for example, items [plain, cluster(A)] with marker A returns the
                    // second item.
                    while (i < size) {
                        Object element = items.get(i);
                        i++;
                        MarkerItem item = (MarkerItem) element;
                        if (item instanceof MarkerCluster && ((MarkerCluster) item).marker.equals(marker)) {
                            o1 = element;
                            break;
                        }
                    }
                    return (MarkerCluster) o1;
                }
            default:
                // Any kind above 28, or a negative kind, treats target as an ItemHandler and
                // passes the Integer argument to handle.
                return ((ItemHandler) target).handle((Integer) o);
        }
    }
}
