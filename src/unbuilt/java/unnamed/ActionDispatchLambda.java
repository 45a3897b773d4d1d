/*
 * ActionDispatchLambda is one Callback type that carries many unrelated one-argument actions. The
 * constructor stores a target object and an integer kind, and invoke switches on kind, casting the
 * stored target and the incoming argument to the types that case expects. The actions build a
 * polymorphic serial descriptor, draw a circle outline, fill request bodies for encoding, write a
 * preference, update load-state trackers, toggle a selection, hand back a picked contact, or
 * launch a coroutine. Most cases return the shared UnitValue. Cases that forward to a static
 * helper return that helper's result, and cases 17 and 18 return a Boolean.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import androidx.compose.foundation.content.ReceiveContentNode;
import androidx.compose.foundation.gestures.ScrollingLogic2D;
import androidx.compose.foundation.layout.RulerAlignmentKt;
import androidx.compose.foundation.text.SecureTextFieldController;
import androidx.compose.foundation.text.input.internal.RecordingInputConnection;
import androidx.compose.foundation.text.selection.MouseSelectionObserver;
import androidx.compose.foundation.text.selection.SelectionGesturesKt;
import androidx.compose.material3.SearchBarKt;
import androidx.compose.material3.SearchBarState;
import androidx.compose.material3.internal.FloatProducer;
import androidx.compose.material3.pulltorefresh.PullToRefreshKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.saveable.RememberSaveableKt;
import androidx.compose.runtime.saveable.Saver;
import androidx.compose.ui.draganddrop.DragAndDropEvent;
import androidx.compose.ui.focus.FocusState;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.geometry.Size;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.input.pointer.PointerInputChange;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.text.input.EditCommand;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.SQLiteStatement;

import com.pelbenix.messenger.mvvm.data.remotedatasource.api.profilegallery.v3.request.ProfileGalleryCreateRequestModelV3;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.profilegallery.v3.request.ProfileGalleryDeleteRequestModelV3;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.profilegallery.v3.request.ProfileGalleryLikeRequestModelV3;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.profilegallery.v3.request.ProfileGalleryListRequestModelV3;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.profilegallery.v3.request.ProfileGalleryUnlikeRequestModelV3;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.profilegallery.v3.request.ProfileGalleryUpdateRequestModelV3;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.settings.v2.privacy.request.SetGroupPolicyRequest;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.settings.v3.privacy.request.SetGroupInvitePolicyRequestV3;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.settings.v3.privacy.request.TerminateDeviceRequestV3;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class ActionDispatchLambda implements Callback {
    /**
     * Selects the branch in invoke. Values 0 to 28 have their own case, and any other value falls
     * through to the default coroutine launch.
     */
    public final int kind;
    /**
     * The captured object each case casts to its own type. Its runtime type must match what the
     * case for kind expects, or invoke throws ClassCastException.
     */
    public final Object target;

    public ActionDispatchLambda(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        NullMarker nullMarker = NullMarker.INSTANCE;
        // Starts null and is replaced only when a typeOf lookup succeeds, so the encoding cases
        // may pass null on to Serializers.encode.
        TypeRef typeRef = null;
        UnitValue unit = UnitValue.INSTANCE;
        Object obj2 = this.target;
        switch (i) {
            case 0: {
                PolymorphicHolder holder = (PolymorphicHolder) obj2;
                DescriptorBuilder buildSerialDescriptor = (DescriptorBuilder) obj;
                // Elements are added in order, so "type" gets index 0 and "value" gets index 1.
                buildSerialDescriptor.element("type", TypeFieldDescriptor.descriptor);
                // The serial name comes from the base class's simple name. For example, a simple
                // name of "Foo" gives "kotlinx.serialization.Polymorphic<Foo>", and a null name is
                // concatenated as "null".
                buildSerialDescriptor.element("value",
                        DescriptorFactory.buildSerialDescriptor("kotlinx.serialization.Polymorphic<" + ((ClassRef) holder.baseClass).simpleName() + ">", DescriptorKinds.CONTEXTUAL,
                        new SerialDescriptor[0]));
                // Replaces whatever annotations the builder held with the empty collection.
                buildSerialDescriptor.annotations = EmptyItems.INSTANCE;
                return unit;
            }
            case 1: {
                CircleSpec circleSpec = (CircleSpec) obj2;
                DrawScope scope = (DrawScope) obj;
                long color = circleSpec.color;
                // The smaller side of the drawing area sizes the shape so it fits both ways. For
                // example, a 300 by 200 area gives 200.
                float minDimension = Size.getMinDimension_impl(scope.getSize_NH_jbRc());
                PathDrawer.draw$default(scope, OutlineShapeCompanion.create(minDimension), color, 0.2F, null, null, 0, 56, null);
                return unit;
            }
            case 2: {
                SetGroupPolicyRequest request = (SetGroupPolicyRequest) obj2;
                RequestBuilder encodeStructure = (RequestBuilder) obj;
                // The body is an immutable one-entry map from "group_invite_policy" to the
                // request's policy.
                Map map = Collections.singletonMap("group_invite_policy", request.policy);
                RequestExtensions.setMapBody(encodeStructure, map);
                return unit;
            }
            case 3: {
                SetGroupInvitePolicyRequestV3 request = (SetGroupInvitePolicyRequestV3) obj2;
                RequestBuilder encodeStructure2 = (RequestBuilder) obj;
                ClassRef classRef;
                // A null request is stored as the null marker rather than as Java null. The class
                // reference is the same on both branches.
                if (request == null) {
                    encodeStructure2.body = nullMarker;
                    classRef = ClassReflection.getOrCreateKotlinClass(SetGroupInvitePolicyRequestV3.class);
                } else {
                    encodeStructure2.body = request;
                    classRef = ClassReflection.getOrCreateKotlinClass(SetGroupInvitePolicyRequestV3.class);
                }
                try {
                    typeRef = ClassReflection.typeOf(SetGroupInvitePolicyRequestV3.class);
                } catch (Throwable ignored) {
                    // the type is optional; encoding falls back to a null type
                }
                // Hands the class, the possibly null type and the builder, whose body is already
                // set, to the encoder.
                Serializers.encode(classRef, typeRef, encodeStructure2);
                return unit;
            }
            case 4: {
                // Same null-marker, class lookup and encode steps as case 3, for the
                // terminate-device request.
                TerminateDeviceRequestV3 request = (TerminateDeviceRequestV3) obj2;
                RequestBuilder encodeStructure3 = (RequestBuilder) obj;
                ClassRef classRef;
                if (request == null) {
                    encodeStructure3.body = nullMarker;
                    classRef = ClassReflection.getOrCreateKotlinClass(TerminateDeviceRequestV3.class);
                } else {
                    encodeStructure3.body = request;
                    classRef = ClassReflection.getOrCreateKotlinClass(TerminateDeviceRequestV3.class);
                }
                try {
                    typeRef = ClassReflection.typeOf(TerminateDeviceRequestV3.class);
                } catch (Throwable ignored) {
                    // the type is optional; encoding falls back to a null type
                }
                Serializers.encode(classRef, typeRef, encodeStructure3);
                return unit;
            }
            case 5: {
                IdHolder idHolder = (IdHolder) obj2;
                PreferenceWriter write = (PreferenceWriter) obj;
                // Passes the holder's id together with the string "app_lock_activation_time" to
                // the writer.
                write.put(idHolder.getId(), "app_lock_activation_time");
                return unit;
            }
            case 6: {
                // Cases 6 to 11 repeat the case 3 pattern, each with its own profile gallery
                // request type for both the class and the type lookup.
                ProfileGalleryCreateRequestModelV3 request = (ProfileGalleryCreateRequestModelV3) obj2;
                RequestBuilder encodeStructure4 = (RequestBuilder) obj;
                ClassRef classRef;
                if (request == null) {
                    encodeStructure4.body = nullMarker;
                    classRef = ClassReflection.getOrCreateKotlinClass(ProfileGalleryCreateRequestModelV3.class);
                } else {
                    encodeStructure4.body = request;
                    classRef = ClassReflection.getOrCreateKotlinClass(ProfileGalleryCreateRequestModelV3.class);
                }
                try {
                    typeRef = ClassReflection.typeOf(ProfileGalleryCreateRequestModelV3.class);
                } catch (Throwable ignored) {
                    // the type is optional; encoding falls back to a null type
                }
                Serializers.encode(classRef, typeRef, encodeStructure4);
                return unit;
            }
            case 7: {
                ProfileGalleryUnlikeRequestModelV3 request = (ProfileGalleryUnlikeRequestModelV3) obj2;
                RequestBuilder encodeStructure5 = (RequestBuilder) obj;
                ClassRef classRef;
                if (request == null) {
                    encodeStructure5.body = nullMarker;
                    classRef = ClassReflection.getOrCreateKotlinClass(ProfileGalleryUnlikeRequestModelV3.class);
                } else {
                    encodeStructure5.body = request;
                    classRef = ClassReflection.getOrCreateKotlinClass(ProfileGalleryUnlikeRequestModelV3.class);
                }
                try {
                    typeRef = ClassReflection.typeOf(ProfileGalleryUnlikeRequestModelV3.class);
                } catch (Throwable ignored) {
                    // the type is optional; encoding falls back to a null type
                }
                Serializers.encode(classRef, typeRef, encodeStructure5);
                return unit;
            }
            case 8: {
                ProfileGalleryLikeRequestModelV3 request = (ProfileGalleryLikeRequestModelV3) obj2;
                RequestBuilder encodeStructure6 = (RequestBuilder) obj;
                ClassRef classRef;
                if (request == null) {
                    encodeStructure6.body = nullMarker;
                    classRef = ClassReflection.getOrCreateKotlinClass(ProfileGalleryLikeRequestModelV3.class);
                } else {
                    encodeStructure6.body = request;
                    classRef = ClassReflection.getOrCreateKotlinClass(ProfileGalleryLikeRequestModelV3.class);
                }
                try {
                    typeRef = ClassReflection.typeOf(ProfileGalleryLikeRequestModelV3.class);
                } catch (Throwable ignored) {
                    // the type is optional; encoding falls back to a null type
                }
                Serializers.encode(classRef, typeRef, encodeStructure6);
                return unit;
            }
            case 9: {
                ProfileGalleryUpdateRequestModelV3 request = (ProfileGalleryUpdateRequestModelV3) obj2;
                RequestBuilder encodeStructure7 = (RequestBuilder) obj;
                ClassRef classRef;
                if (request == null) {
                    encodeStructure7.body = nullMarker;
                    classRef = ClassReflection.getOrCreateKotlinClass(ProfileGalleryUpdateRequestModelV3.class);
                } else {
                    encodeStructure7.body = request;
                    classRef = ClassReflection.getOrCreateKotlinClass(ProfileGalleryUpdateRequestModelV3.class);
                }
                try {
                    typeRef = ClassReflection.typeOf(ProfileGalleryUpdateRequestModelV3.class);
                } catch (Throwable ignored) {
                    // the type is optional; encoding falls back to a null type
                }
                Serializers.encode(classRef, typeRef, encodeStructure7);
                return unit;
            }
            case 10: {
                ProfileGalleryDeleteRequestModelV3 request = (ProfileGalleryDeleteRequestModelV3) obj2;
                RequestBuilder encodeStructure8 = (RequestBuilder) obj;
                ClassRef classRef;
                if (request == null) {
                    encodeStructure8.body = nullMarker;
                    classRef = ClassReflection.getOrCreateKotlinClass(ProfileGalleryDeleteRequestModelV3.class);
                } else {
                    encodeStructure8.body = request;
                    classRef = ClassReflection.getOrCreateKotlinClass(ProfileGalleryDeleteRequestModelV3.class);
                }
                try {
                    typeRef = ClassReflection.typeOf(ProfileGalleryDeleteRequestModelV3.class);
                } catch (Throwable ignored) {
                    // the type is optional; encoding falls back to a null type
                }
                Serializers.encode(classRef, typeRef, encodeStructure8);
                return unit;
            }
            case 11: {
                ProfileGalleryListRequestModelV3 request = (ProfileGalleryListRequestModelV3) obj2;
                RequestBuilder encodeStructure9 = (RequestBuilder) obj;
                ClassRef classRef;
                if (request == null) {
                    encodeStructure9.body = nullMarker;
                    classRef = ClassReflection.getOrCreateKotlinClass(ProfileGalleryListRequestModelV3.class);
                } else {
                    encodeStructure9.body = request;
                    classRef = ClassReflection.getOrCreateKotlinClass(ProfileGalleryListRequestModelV3.class);
                }
                try {
                    typeRef = ClassReflection.typeOf(ProfileGalleryListRequestModelV3.class);
                } catch (Throwable ignored) {
                    // the type is optional; encoding falls back to a null type
                }
                Serializers.encode(classRef, typeRef, encodeStructure9);
                return unit;
            }
            // This case and the other single-call cases pass the target and the argument to a
            // static helper and return whatever it returns.
            case 12:
                return PullToRefreshKt.e((FloatProducer) obj2, (SemanticsPropertyReceiver) obj);
            case 13: {
                ChannelOwner owner = (ChannelOwner) obj2;
                Throwable th = (Throwable) obj;
                // A null throwable changes nothing and the case returns unit.
                if (th != null) {
                    CancellationException cancel;
                    // A CancellationException is reused as it is. Any other throwable is wrapped
                    // in a new one with its message, or "Channel was cancelled" when it has none.
                    if (th instanceof CancellationException) {
                        cancel = (CancellationException) th;
                    } else {
                        cancel = null;
                    }
                    if (cancel == null) {
                        String message = th.getMessage();
                        if (message == null) {
                            message = "Channel was cancelled";
                        }
                        cancel = CollectionPreconditions.createException(message, th);
                    }
                    // Only the first failure is recorded and closes the channel. A later call
                    // finds error already set, so it neither overwrites it nor closes the channel
                    // again.
                    if (owner.error == null) {
                        owner.error = new NullableRef(cancel);
                        owner.channel.close();
                    }
                }
                return unit;
            }
            case 14:
                return ReceiveContentNode.a((ReceiveContentNode) obj2, (DragAndDropEvent) obj);
            case 15:
                return RecordingInputConnection.a((RecordingInputConnection) obj2, (EditCommand) obj);
            case 16:
                return RememberSaveableKt.a((Saver) obj2, (MutableState) obj);
            case 17: {
                // Resets REFRESH first, then sets PREPEND and APPEND according to whether the
                // holder is completed.
                LoadStateTracker platformCollect = (LoadStateTracker) obj;
                LoadKind refresh = LoadKind.REFRESH;
                platformCollect.reset(refresh);
                // When completed, all three kinds are blocked as COMPLETED and pendingRequests is
                // emptied. Otherwise PREPEND and APPEND are unblocked and pending requests are
                // kept.
                if (((LoadStateHolder) obj2).completed) {
                    LoadBlockState completed = LoadBlockState.COMPLETED;
                    platformCollect.setBlockState(refresh, completed);
                    platformCollect.setBlockState(LoadKind.PREPEND, completed);
                    platformCollect.setBlockState(LoadKind.APPEND, completed);
                    platformCollect.pendingRequests.clear();
                } else {
                    LoadBlockState unblocked = LoadBlockState.UNBLOCKED;
                    platformCollect.setBlockState(LoadKind.PREPEND, unblocked);
                    platformCollect.setBlockState(LoadKind.APPEND, unblocked);
                }
                // PREPEND and APPEND errors are cleared in both branches, after the block states
                // are set.
                platformCollect.setError(LoadKind.PREPEND, null);
                platformCollect.setError(LoadKind.APPEND, null);
                // True when findError still reports an error after these updates.
                return Boolean.valueOf(platformCollect.findError() != null);
            }
            case 18: {
                LoadStateTracker platformCollect2 = (LoadStateTracker) obj;
                // Resets REFRESH before recording the result's error under REFRESH, and returns
                // whether findError then reports any error.
                platformCollect2.reset(LoadKind.REFRESH);
                platformCollect2.setError(LoadKind.REFRESH, new LoadStateError(((ErrorResult) obj2).error));
                return Boolean.valueOf(platformCollect2.findError() != null);
            }
            case 19:
                return RoomSQLiteQuery.a((RoomSQLiteQuery) obj2, (SQLiteStatement) obj);
            case 20:
                return RulerAlignmentKt.d((Measurable) obj2, (Placeable.PlacementScope) obj);
            case 21:
                return ScrollingLogic2D.a((ScrollingLogic2D) obj2, (Offset) obj);
            case 22:
                return SearchBarKt.B((SearchBarState) obj2, (LayoutCoordinates) obj);
            case 23:
                return SecureTextFieldController.a((SecureTextFieldController) obj2, (FocusState) obj);
            case 24: {
                Float value = (Float) obj;
                ValueListener listener = ((SliderHolder) obj2).onChanged;
                // With no listener set, the value is dropped and the case still returns unit.
                if (listener != null) {
                    listener.invoke(value);
                }
                return unit;
            }
            case 25:
                return SelectionGesturesKt.a((MouseSelectionObserver) obj2, (PointerInputChange) obj);
            case 26: {
                GoogleMapWrapper map = (GoogleMapWrapper) obj;
                LatLng latLng = ((SendLocationUiState) obj2).selectedLocation;
                // With no selected location the camera is left where it is. Otherwise it moves to
                // the location with zoom 15, tilt 0 and bearing 0.
                if (latLng != null) {
                    map.moveCamera(new CameraPosition(latLng, 15.0f, 0.0f, 0.0f));
                }
                return unit;
            }
            case 27: {
                LocationItem item = (LocationItem) obj;
                MutableFlow mutableFlow = ((ViewModelHolder) obj2).selectedItems;
                // Compare-and-set loop that retries when the list changed between the read and the
                // write, so concurrent toggles are not lost.
                while (true) {
                    Object value = mutableFlow.getValue();
                    List list = (List) value;
                    // Toggles membership. For example, [a, b] with item b becomes [a], and [a]
                    // with item b becomes [a, b].
                    if (mutableFlow.compareAndSet(value, list.contains(item) ? CollectionUtils.minusElement((Iterable) list, item) : CollectionUtils.plusElement((Collection) list, item))) {
                        return unit;
                    }
                }
            }
            case 28: {
                ContactResult result = (ContactResult) obj;
                ComposeFragment composeFragment = (ComposeFragment) obj2;
                Intent intent = new Intent();
                intent.putExtra("id", result.id);
                intent.putExtra("name", result.name);
                intent.putExtra("phoneNumber", result.phoneNumber);

                // The contact's id, name and phone number travel as the Intent's extras bundle.
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    FragmentManager supportFragmentManager = composeFragment.requireActivity().getSupportFragmentManager();
                    // The result is posted on the activity's fragment manager under the contact
                    // result key before any back stack pop.
                    supportFragmentManager.setFragmentResult(Keys.CONTACT_RESULT_KEY, extras);
                }
                Fragment parentFragment = composeFragment.getParentFragment();
                // A nested fragment pops its parent's child back stack. A top-level one pops the
                // activity's back stack.
                if (parentFragment != null) {
                    parentFragment.getChildFragmentManager().popBackStack();
                } else {
                    composeFragment.requireActivity().getSupportFragmentManager().popBackStack();
                }
                return unit;
            }
            default: {
                Lifecycled owner = (Lifecycled) obj2;
                // Unboxes the argument, so a null argument here throws NullPointerException.
                int intValue = (Integer) obj;
                // The coroutine runs in the owner's lifecycle scope, and invoke returns before it
                // completes.
                CoroutineLaunchersKt.launch$default(LifecycleOwnerKt.getLifecycleScope(owner), null, null, new ActionCoroutine(owner, intValue, null, 23), 3);
                return unit;
            }
        }
    }
}
