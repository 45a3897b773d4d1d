/*
 * Implements a one-argument callback whose behaviour is picked by an integer id fixed at
 * construction, together with one captured object. Most ids attach a captured request object as
 * the body of a request builder passed in at call time and record that body's runtime type. Other
 * ids forward the argument to a captured service, host, haptic object, registry or list, or return
 * the result of a library helper. The caller must pair each id with a captured object and an
 * argument of the types that case casts to, or invoke throws ClassCastException.
 */
package unnamed;

import android.app.Notification;
import android.os.Bundle;

import androidx.collection.MutableObjectList;
import androidx.compose.material3.DrawerState;
import androidx.compose.material3.NavigationDrawerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.hapticfeedback.HapticFeedback;
import androidx.compose.ui.hapticfeedback.HapticFeedbackType;
import androidx.compose.ui.node.NodeChainKt;
import androidx.compose.ui.unit.Density;
import androidx.navigation.NavDeepLink;
import androidx.navigation.internal.NavDestinationImpl;
import androidx.window.embedding.OverlayControllerImpl;

import com.pelbenix.messenger.mvvm.core.services.music.MusicServiceLegacy;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.message.v2.request.MessageSearchRequest;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.message.v2.request.VoiceTextRequest;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.message.v3.request.CreatePollRequestV3;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.message.v3.request.DeleteMessageRequestV3;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.message.v3.request.EditMessageRequestV3;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.message.v3.request.ForwardMessageRequestV3;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.message.v3.request.MessageListRequestV3;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.message.v3.request.PinMessageRequestV3;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.message.v3.request.RetractVoteRequestV3;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.message.v3.request.SearchMessageRequestV3;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.message.v3.request.SeenMessageRequestV3;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.message.v3.request.SendMessageRequestV3;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.message.v3.request.SetReactionRequestV3;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.message.v3.request.StopPollRequestV3;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.message.v3.request.SubscribeMessagesRequestV3;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.message.v3.request.TriggerBotButtonRequestV3;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.message.v3.request.VotePollRequestV3;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.settings.v3.notification.request.MuteDeviceRequestV3;

import java.util.List;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class DispatchLambda implements Callback1 {
   /**
    * Selects the case in invoke; the values 0 to 28 have dedicated cases and every other value
    * falls to the default.
    */
   public final int $switch_field$id;
   /**
    * The object captured when the callback was created; its expected type depends on the id, and
    * in the request cases it may be null.
    */
   public final Object $initializationInfo;

   /**
    * The captured object comes first and the id second, the reverse of the field order.
    */
   public DispatchLambda(Object captured, int id) {
      this.$switch_field$id = id;
      this.$initializationInfo = captured;
   }

   // Each id selects one lambda body; most of them put a request object into the request builder.
   @Override
   public final Object invoke(Object o) {
      int id = this.$switch_field$id;
      // Shared fallback body used by every request case when the captured request is null.
      EmptyRequestBody emptyBody = EmptyRequestBody.INSTANCE;
      // Stays null unless a request case resolves its body type; because it is a local, each call
      // starts from null.
      KotlinTypeRef type = null;
      // Every case that has no value of its own returns this shared unit instance.
      UnitValue unit = UnitValue.INSTANCE;
      Object captured = this.$initializationInfo;
      switch (id) {
         case 0:
            {
               // Both casts run before the builder is changed, so a mismatched captured object or
               // argument throws and leaves the builder untouched.
               MessageSearchRequest request = (MessageSearchRequest) captured;
               ProtobufDsl builder = (ProtobufDsl) o;
               // Only case 0 applies the shared default setup before the body is set; case 1 adds
               // a header instead, and the remaining request cases do neither.
               RequestSetup.applyDefaults(builder);
               KotlinClassRef classRef;
               // A null request still yields a usable builder: the empty body is attached, yet the
               // class reference still names the request type, so the recorded type does not
               // depend on nullness.
               if (request == null) {
                  builder.body = emptyBody;
                  classRef = ReflectionHelper.classOf(MessageSearchRequest.class);
               } else {
                  builder.body = request;
                  classRef = ReflectionHelper.classOf(MessageSearchRequest.class);
               }
               // If resolving the full type throws, the error is dropped and type stays null, so
               // setBodyType then receives only the class reference.
               try {
                  type = ReflectionHelper.typeOf(MessageSearchRequest.class);
               } catch (Throwable e) {
               }
               // Records the class and, when it was resolved, the full type of the body on the
               // builder; the case then returns unit.
               RequestBodyTypes.setBodyType(classRef, type, builder);
               return unit;
            }
         case 1:
            {
               VoiceTextRequest request = (VoiceTextRequest) captured;
               ProtobufDsl builder = (ProtobufDsl) o;
               HeaderBuilder headers = builder.headers;
               // Sends the V1 api-version value as a header; this is the only case here that sets
               // a header, and it skips the defaults that case 0 applies.
               headers.append("api-version", ApiVersion.V1.getValue());
               KotlinClassRef classRef;
               if (request == null) {
                  builder.body = emptyBody;
                  classRef = ReflectionHelper.classOf(VoiceTextRequest.class);
               } else {
                  builder.body = request;
                  classRef = ReflectionHelper.classOf(VoiceTextRequest.class);
               }
               try {
                  type = ReflectionHelper.typeOf(VoiceTextRequest.class);
               } catch (Throwable e) {
               }
               RequestBodyTypes.setBodyType(classRef, type, builder);
               return unit;
            }
         // Cases 2 through 16 and case 26 repeat the steps of case 0 without default setup or
         // headers: the request or the empty body is set, its class and type are recorded, and
         // unit is returned. Here the captured object must be a CreatePollRequestV3 or null.
         case 2:
            {
               CreatePollRequestV3 request = (CreatePollRequestV3) captured;
               ProtobufDsl builder = (ProtobufDsl) o;
               KotlinClassRef classRef;
               if (request == null) {
                  builder.body = emptyBody;
                  classRef = ReflectionHelper.classOf(CreatePollRequestV3.class);
               } else {
                  builder.body = request;
                  classRef = ReflectionHelper.classOf(CreatePollRequestV3.class);
               }
               try {
                  type = ReflectionHelper.typeOf(CreatePollRequestV3.class);
               } catch (Throwable e) {
               }
               RequestBodyTypes.setBodyType(classRef, type, builder);
               return unit;
            }
         // Same body-and-type steps, for a DeleteMessageRequestV3 or null.
         case 3:
            {
               DeleteMessageRequestV3 request = (DeleteMessageRequestV3) captured;
               ProtobufDsl builder = (ProtobufDsl) o;
               KotlinClassRef classRef;
               if (request == null) {
                  builder.body = emptyBody;
                  classRef = ReflectionHelper.classOf(DeleteMessageRequestV3.class);
               } else {
                  builder.body = request;
                  classRef = ReflectionHelper.classOf(DeleteMessageRequestV3.class);
               }
               try {
                  type = ReflectionHelper.typeOf(DeleteMessageRequestV3.class);
               } catch (Throwable e) {
               }
               RequestBodyTypes.setBodyType(classRef, type, builder);
               return unit;
            }
         // Same steps for a PinMessageRequestV3; any other non-null captured type throws before
         // the builder is touched.
         case 4:
            {
               PinMessageRequestV3 request = (PinMessageRequestV3) captured;
               ProtobufDsl builder = (ProtobufDsl) o;
               KotlinClassRef classRef;
               if (request == null) {
                  builder.body = emptyBody;
                  classRef = ReflectionHelper.classOf(PinMessageRequestV3.class);
               } else {
                  builder.body = request;
                  classRef = ReflectionHelper.classOf(PinMessageRequestV3.class);
               }
               try {
                  type = ReflectionHelper.typeOf(PinMessageRequestV3.class);
               } catch (Throwable e) {
               }
               RequestBodyTypes.setBodyType(classRef, type, builder);
               return unit;
            }
         // Same steps for a StopPollRequestV3 or null.
         case 5:
            {
               StopPollRequestV3 request = (StopPollRequestV3) captured;
               ProtobufDsl builder = (ProtobufDsl) o;
               KotlinClassRef classRef;
               if (request == null) {
                  builder.body = emptyBody;
                  classRef = ReflectionHelper.classOf(StopPollRequestV3.class);
               } else {
                  builder.body = request;
                  classRef = ReflectionHelper.classOf(StopPollRequestV3.class);
               }
               try {
                  type = ReflectionHelper.typeOf(StopPollRequestV3.class);
               } catch (Throwable e) {
               }
               RequestBodyTypes.setBodyType(classRef, type, builder);
               return unit;
            }
         // Same steps for a RetractVoteRequestV3 or null; a failed type lookup still leaves the
         // class reference recorded.
         case 6:
            {
               RetractVoteRequestV3 request = (RetractVoteRequestV3) captured;
               ProtobufDsl builder = (ProtobufDsl) o;
               KotlinClassRef classRef;
               if (request == null) {
                  builder.body = emptyBody;
                  classRef = ReflectionHelper.classOf(RetractVoteRequestV3.class);
               } else {
                  builder.body = request;
                  classRef = ReflectionHelper.classOf(RetractVoteRequestV3.class);
               }
               try {
                  type = ReflectionHelper.typeOf(RetractVoteRequestV3.class);
               } catch (Throwable e) {
               }
               RequestBodyTypes.setBodyType(classRef, type, builder);
               return unit;
            }
         // Same steps for a SetReactionRequestV3 or null.
         case 7:
            {
               SetReactionRequestV3 request = (SetReactionRequestV3) captured;
               ProtobufDsl builder = (ProtobufDsl) o;
               KotlinClassRef classRef;
               if (request == null) {
                  builder.body = emptyBody;
                  classRef = ReflectionHelper.classOf(SetReactionRequestV3.class);
               } else {
                  builder.body = request;
                  classRef = ReflectionHelper.classOf(SetReactionRequestV3.class);
               }
               try {
                  type = ReflectionHelper.typeOf(SetReactionRequestV3.class);
               } catch (Throwable e) {
               }
               RequestBodyTypes.setBodyType(classRef, type, builder);
               return unit;
            }
         // Same steps for an EditMessageRequestV3 or null.
         case 8:
            {
               EditMessageRequestV3 request = (EditMessageRequestV3) captured;
               ProtobufDsl builder = (ProtobufDsl) o;
               KotlinClassRef classRef;
               if (request == null) {
                  builder.body = emptyBody;
                  classRef = ReflectionHelper.classOf(EditMessageRequestV3.class);
               } else {
                  builder.body = request;
                  classRef = ReflectionHelper.classOf(EditMessageRequestV3.class);
               }
               try {
                  type = ReflectionHelper.typeOf(EditMessageRequestV3.class);
               } catch (Throwable e) {
               }
               RequestBodyTypes.setBodyType(classRef, type, builder);
               return unit;
            }
         // Same steps for a SubscribeMessagesRequestV3 or null.
         case 9:
            {
               SubscribeMessagesRequestV3 request = (SubscribeMessagesRequestV3) captured;
               ProtobufDsl builder = (ProtobufDsl) o;
               KotlinClassRef classRef;
               if (request == null) {
                  builder.body = emptyBody;
                  classRef = ReflectionHelper.classOf(SubscribeMessagesRequestV3.class);
               } else {
                  builder.body = request;
                  classRef = ReflectionHelper.classOf(SubscribeMessagesRequestV3.class);
               }
               try {
                  type = ReflectionHelper.typeOf(SubscribeMessagesRequestV3.class);
               } catch (Throwable e) {
               }
               RequestBodyTypes.setBodyType(classRef, type, builder);
               return unit;
            }
         // Same steps for a ForwardMessageRequestV3 or null.
         case 10:
            {
               ForwardMessageRequestV3 request = (ForwardMessageRequestV3) captured;
               ProtobufDsl builder = (ProtobufDsl) o;
               KotlinClassRef classRef;
               if (request == null) {
                  builder.body = emptyBody;
                  classRef = ReflectionHelper.classOf(ForwardMessageRequestV3.class);
               } else {
                  builder.body = request;
                  classRef = ReflectionHelper.classOf(ForwardMessageRequestV3.class);
               }
               try {
                  type = ReflectionHelper.typeOf(ForwardMessageRequestV3.class);
               } catch (Throwable e) {
               }
               RequestBodyTypes.setBodyType(classRef, type, builder);
               return unit;
            }
         // Same steps for a SendMessageRequestV3; a null request sends the empty body but still
         // records SendMessageRequestV3 as the type.
         case 11:
            {
               SendMessageRequestV3 request = (SendMessageRequestV3) captured;
               ProtobufDsl builder = (ProtobufDsl) o;
               KotlinClassRef classRef;
               if (request == null) {
                  builder.body = emptyBody;
                  classRef = ReflectionHelper.classOf(SendMessageRequestV3.class);
               } else {
                  builder.body = request;
                  classRef = ReflectionHelper.classOf(SendMessageRequestV3.class);
               }
               try {
                  type = ReflectionHelper.typeOf(SendMessageRequestV3.class);
               } catch (Throwable e) {
               }
               RequestBodyTypes.setBodyType(classRef, type, builder);
               return unit;
            }
         // Same steps for a SeenMessageRequestV3 or null.
         case 12:
            {
               SeenMessageRequestV3 request = (SeenMessageRequestV3) captured;
               ProtobufDsl builder = (ProtobufDsl) o;
               KotlinClassRef classRef;
               if (request == null) {
                  builder.body = emptyBody;
                  classRef = ReflectionHelper.classOf(SeenMessageRequestV3.class);
               } else {
                  builder.body = request;
                  classRef = ReflectionHelper.classOf(SeenMessageRequestV3.class);
               }
               try {
                  type = ReflectionHelper.typeOf(SeenMessageRequestV3.class);
               } catch (Throwable e) {
               }
               RequestBodyTypes.setBodyType(classRef, type, builder);
               return unit;
            }
         // Same steps for a MessageListRequestV3 or null.
         case 13:
            {
               MessageListRequestV3 request = (MessageListRequestV3) captured;
               ProtobufDsl builder = (ProtobufDsl) o;
               KotlinClassRef classRef;
               if (request == null) {
                  builder.body = emptyBody;
                  classRef = ReflectionHelper.classOf(MessageListRequestV3.class);
               } else {
                  builder.body = request;
                  classRef = ReflectionHelper.classOf(MessageListRequestV3.class);
               }
               try {
                  type = ReflectionHelper.typeOf(MessageListRequestV3.class);
               } catch (Throwable e) {
               }
               RequestBodyTypes.setBodyType(classRef, type, builder);
               return unit;
            }
         // Same steps for a TriggerBotButtonRequestV3 or null.
         case 14:
            {
               TriggerBotButtonRequestV3 request = (TriggerBotButtonRequestV3) captured;
               ProtobufDsl builder = (ProtobufDsl) o;
               KotlinClassRef classRef;
               if (request == null) {
                  builder.body = emptyBody;
                  classRef = ReflectionHelper.classOf(TriggerBotButtonRequestV3.class);
               } else {
                  builder.body = request;
                  classRef = ReflectionHelper.classOf(TriggerBotButtonRequestV3.class);
               }
               try {
                  type = ReflectionHelper.typeOf(TriggerBotButtonRequestV3.class);
               } catch (Throwable e) {
               }
               RequestBodyTypes.setBodyType(classRef, type, builder);
               return unit;
            }
         // Same steps for a SearchMessageRequestV3 or null; unlike case 0, which handles
         // MessageSearchRequest, no default setup is applied.
         case 15:
            {
               SearchMessageRequestV3 request = (SearchMessageRequestV3) captured;
               ProtobufDsl builder = (ProtobufDsl) o;
               KotlinClassRef classRef;
               if (request == null) {
                  builder.body = emptyBody;
                  classRef = ReflectionHelper.classOf(SearchMessageRequestV3.class);
               } else {
                  builder.body = request;
                  classRef = ReflectionHelper.classOf(SearchMessageRequestV3.class);
               }
               try {
                  type = ReflectionHelper.typeOf(SearchMessageRequestV3.class);
               } catch (Throwable e) {
               }
               RequestBodyTypes.setBodyType(classRef, type, builder);
               return unit;
            }
         // Same steps for a VotePollRequestV3 or null.
         case 16:
            {
               VotePollRequestV3 request = (VotePollRequestV3) captured;
               ProtobufDsl builder = (ProtobufDsl) o;
               KotlinClassRef classRef;
               if (request == null) {
                  builder.body = emptyBody;
                  classRef = ReflectionHelper.classOf(VotePollRequestV3.class);
               } else {
                  builder.body = request;
                  classRef = ReflectionHelper.classOf(VotePollRequestV3.class);
               }
               try {
                  type = ReflectionHelper.typeOf(VotePollRequestV3.class);
               } catch (Throwable e) {
               }
               RequestBodyTypes.setBodyType(classRef, type, builder);
               return unit;
            }
         // Hands the notification given as the argument to the captured service's showNotification
         // and returns unit; a null captured service throws NullPointerException at that call.
         case 17:
            {
               MusicServiceLegacy service = (MusicServiceLegacy) captured;
               Notification notification = (Notification) o;
               MusicServiceLegacyCompanion companion = MusicServiceLegacy.Companion;
               service.showNotification(notification);
               return unit;
            }
         // Passes the argument string straight to the host's callback; a null string is passed on
         // as null.
         case 18:
            {
               TextInputHost host = (TextInputHost) captured;
               String text = (String) o;
               host.callback.onText(text);
               return unit;
            }
         // Unwraps the text field of the argument result before calling the host's handler, so the
         // handler receives only the string.
         case 19:
            {
               ResultTextHost host = (ResultTextHost) captured;
               TextResult result = (TextResult) o;
               String text = result.text;
               host.handler.onResult(text);
               return unit;
            }
         // Triggers the gesture-threshold-activate haptic type on the captured feedback object,
         // then returns unit.
         case 20:
            {
               HapticFeedback feedback = (HapticFeedback) captured;
               Offset offset = (Offset) o;
               feedback.performHapticFeedback_CdsT49E(HapticFeedbackType.Companion.getGestureThresholdActivate_5zf0vsI());
               return unit;
            }
         // Cases 21, 22, 23, 25 and 28 return whatever the named library helper returns for the
         // captured object and the argument, rather than unit.
         case 21:
            return NavDestinationImpl.d((NavDeepLink) captured, (String) o);
         case 22:
            return NavDestinationImpl.a((Bundle) captured, (String) o);
         case 23:
            return NavigationDrawerKt.B((DrawerState) captured, (Density) o);
         // Appends the argument to the captured registry's callbacks list each time this case
         // runs.
         case 24:
            {
               CallbackRegistry registry = (CallbackRegistry) captured;
               RegisteredCallback callback = (RegisteredCallback) o;
               registry.callbacks.add(callback);
               return unit;
            }
         case 25:
            return NodeChainKt.a((MutableObjectList) captured, (Modifier.Element) o);
         // Same body-and-type steps as the message request cases, for a MuteDeviceRequestV3 or
         // null.
         case 26:
            {
               MuteDeviceRequestV3 request = (MuteDeviceRequestV3) captured;
               ProtobufDsl builder = (ProtobufDsl) o;
               KotlinClassRef classRef;
               if (request == null) {
                  builder.body = emptyBody;
                  classRef = ReflectionHelper.classOf(MuteDeviceRequestV3.class);
               } else {
                  builder.body = request;
                  classRef = ReflectionHelper.classOf(MuteDeviceRequestV3.class);
               }
               try {
                  type = ReflectionHelper.typeOf(MuteDeviceRequestV3.class);
               } catch (Throwable e) {
               }
               RequestBodyTypes.setBodyType(classRef, type, builder);
               return unit;
            }
         // Assigns the source's list reference to the builder rather than copying it, so later
         // changes made through either side are seen by both.
         case 27:
            {
               ItemListSource source = (ItemListSource) captured;
               ItemListBuilder builder = (ItemListBuilder) o;
               List items = source.items;
               builder.items = items;
               return unit;
            }
         case 28:
            return OverlayControllerImpl.b((OverlayControllerImpl) captured, (List) o);
         // Every id not matched above, including negative values and values above 28, ends here
         // and expects a SerialDescriptor plus a boxed Integer index; a null argument throws
         // NullPointerException when it is unboxed.
         default:
            {
               SerialDescriptor descriptor = (SerialDescriptor) captured;
               int index = (Integer) o;
               // Builds a label from e(index), a colon and a space, then h() called on g(index);
               // for index 2 the result is e(2) + ": " + g(2).h().
               return descriptor.e(index) + ": " + descriptor.g(index).h();
            }
      }
   }
}
