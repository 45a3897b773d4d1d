/*
 * Routes one-argument callbacks to thirty behaviours chosen by an integer kind, so a single class
 * can stand in for many small lambdas. Each instance pairs a receiver object with a kind, and each
 * call of invoke casts that receiver and the incoming argument to the types that kind expects,
 * then acts on them. Most kinds forward both to a static helper and return its result. The others
 * do their work inline: building request bodies, writing a TLS ClientHello, launching coroutine
 * work, or moving a map camera. Those inline kinds usually return the shared Empty instance.
 */
package unnamed;

import androidx.compose.foundation.gestures.AnchoredDraggableState;
import androidx.compose.foundation.style.StyleOuterNode;
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope;
import androidx.compose.foundation.text.contextmenu.modifier.TextContextMenuModifierKt;
import androidx.compose.foundation.text.input.internal.TextFieldCoreModifierNode;
import androidx.compose.material.DismissState;
import androidx.compose.material.SwipeToDismissKt;
import androidx.compose.material.SwipeableState;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composition;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MovableContentStateReference;
import androidx.compose.runtime.SnapshotMutableDoubleStateImpl;
import androidx.compose.runtime.SnapshotMutableFloatStateImpl;
import androidx.compose.runtime.SnapshotMutableIntStateImpl;
import androidx.compose.runtime.SnapshotMutableLongStateImpl;
import androidx.compose.runtime.SnapshotMutableStateImpl;
import androidx.compose.runtime.composer.gapbuffer.SlotTable;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.compose.ui.graphics.vector.VectorPainterKt;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextLinkStyles;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.IntOffset;
import androidx.lifecycle.ViewModelKt;
import androidx.media3.ui.PlayerView;
import androidx.work.WorkQuery;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.utils.StatusRunnable;

import com.pelbenix.messenger.util.AndroidUtilities;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.sticker.v3.request.StickerInfoRequestModelV3;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.sticker.v3.request.StickerOrderRequestModelV3;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.sticker.v3.request.StickerRemoveRequestModelV3;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import kotlinx.coroutines.CoroutineScope;

import org.webrtc.DataChannel;

/**
 * Holds no mutable state of its own, but the receiver it carries may be shared and mutated by the
 * branches below. For example, kind 0 clears a selection flow and kind 28 moves a camera.
 */
public final class ActionDispatch implements Callback1 {
   /**
    * Selects the branch in invoke. Values 0 through 28 have their own case, and any other value
    * falls through to the data channel branch after the switch.
    */
   public final int kind;
   /**
    * Receiver for the chosen branch, cast on every call. If an instance is built with a receiver
    * that does not match its kind, the mismatch only shows up as a ClassCastException when invoke
    * runs.
    */
   public final Object target;


   /**
    * The receiver comes first and the kind second, the reverse of the field order.
    */
   public ActionDispatch(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }


   /**
    * The return value depends on the kind. Delegating cases pass back the helper's result, kind 15
    * returns a boxed IntOffset, and kind 26 returns a new callback. Kind 17 can return null, and
    * most other cases return Empty.INSTANCE.
    */
   @Override
   public final Object invoke(Object value) {
      // Only the request body cases 10 to 12 use this, as the body stored when their receiver is
      // null.
      DefaultValue defaults = DefaultValue.INSTANCE;
      Empty empty = Empty.INSTANCE;
      // Shared by cases 10 to 12. A failed type lookup leaves it null, and the null is passed on
      // to registration.
      TypeInfo type = null;

      switch (this.kind) {
         case 0: {
            // Launches work for the selected items' ids, then clears the selection.

            final SelectionState state = (SelectionState) this.target;
            // Unboxing throws NullPointerException on a null argument and ClassCastException on a
            // non-Boolean one.
            final boolean keepOriginal = ((Boolean) value).booleanValue();
            // The selection is read once here. Later changes to the flow do not affect the ids
            // collected below.
            final Iterable<Item> selected = (Iterable) state.selectedIds.getValue();

            // The size hint only sets the initial capacity of the list. The loop below still adds
            // one id per selected item, in iteration order.
            final ArrayList<Long> ids = new ArrayList<>(CollectionUtilsAlt.collectionSizeOrDefault(selected, 10));
            final Iterator<Item> iterator = selected.iterator();

            while (iterator.hasNext()) {
               Item item = iterator.next();
               ids.add(Long.valueOf(item.id()));
            }

            // No work is launched for an empty selection, but the selection is still cleared
            // below.
            if (!ids.isEmpty()) {
               final SelectionWork worker = new SelectionWork(state, ids, keepOriginal, null, 1);
               Launchers.INSTANCE.launch(
                  SelectionState.key(),
                  state.scope,
                  worker
               );
            }

            // The getClass call is a null check on the flow before it is written.
            final MutableValueFlow flow = state.selectedIds;
            Absent absent = Absent.INSTANCE;
            flow.getClass();
            // The flow is reset whether or not work was launched. The first argument passed to set
            // is null and the second is Absent.
            flow.set((Object) null, (Object) absent);
            return empty;
         }

         case 1: {
            // Cases 1 to 6 each pass the receiver and the argument, cast to the shown types,
            // straight to the named helper and return its result.
            final SlotTable table = (SlotTable) this.target;
            final MovableContentStateReference reference = (MovableContentStateReference) value;
            return SlotTable.b(table, reference);
         }

         case 2: {
            final SnapshotMutableDoubleStateImpl state = (SnapshotMutableDoubleStateImpl) this.target;
            final Double amount = (Double) value;
            return SnapshotMutableDoubleStateImpl.a(state, amount);
         }

         case 3: {
            final SnapshotMutableFloatStateImpl state = (SnapshotMutableFloatStateImpl) this.target;
            final Float amount = (Float) value;
            return SnapshotMutableFloatStateImpl.a(state, amount);
         }

         case 4: {
            final SnapshotMutableIntStateImpl state = (SnapshotMutableIntStateImpl) this.target;
            final Integer amount = (Integer) value;
            return SnapshotMutableIntStateImpl.a(state, amount);
         }

         case 5: {
            final SnapshotMutableLongStateImpl state = (SnapshotMutableLongStateImpl) this.target;
            final Long amount = (Long) value;
            return SnapshotMutableLongStateImpl.a(state, amount);
         }

         case 6: {
            final SnapshotMutableStateImpl state = (SnapshotMutableStateImpl) this.target;
            return SnapshotMutableStateImpl.a(state, value);
         }

         case 7: {
            final Cancellable cancellable = (Cancellable) this.target;
            // The cause is cast but never read, so cancel runs for any throwable, including null.
            final Throwable cause = (Throwable) value;
            cancellable.cancel();
            return empty;
         }

         case 8: {
            // Cases 8 and 9 pass the id or query together with the database to a helper and return
            // whatever it builds.
            final UUID id = (UUID) this.target;
            final WorkDatabase workDb = (WorkDatabase) value;
            return StatusRunnable.f(id, workDb);
         }

         case 9: {
            final WorkQuery query = (WorkQuery) this.target;
            final WorkDatabase db = (WorkDatabase) value;
            return StatusRunnable.c(query, db);
         }

         case 10: {
            // Sets the request body and records its type.

            StickerOrderRequestModelV3 payload = (StickerOrderRequestModelV3) this.target;
            // The getClass call on the next line makes a null builder throw before anything is
            // assigned.
            final RequestBuilder builder = (RequestBuilder) value;
            ClassRef typeRef;

            builder.getClass();
            // A null payload is replaced by the shared default value, so the builder's value is
            // never left null. Both branches then register the same class reference.
            if (payload == null) {
               builder.value = defaults;
               typeRef = ClassReferences.classOf(StickerOrderRequestModelV3.class);

               // Any failure in the type lookup is swallowed. Registration still happens, with a
               // null type.
               try {
                  type = ClassReferences.typeOf(StickerOrderRequestModelV3.class);
               } catch (Throwable cause) {
                  type = null;
               }
               Serializers.register(typeRef, type, builder);
               return empty;
            } else {
               builder.value = payload;
               typeRef = ClassReferences.classOf(StickerOrderRequestModelV3.class);

               try {
                  type = ClassReferences.typeOf(StickerOrderRequestModelV3.class);
               } catch (Throwable cause) {
                  type = null;
               }
               Serializers.register(typeRef, type, builder);
               return empty;
            }
         }

         case 11: {
            // Sets the request body and records its type.

            StickerRemoveRequestModelV3 payload = (StickerRemoveRequestModelV3) this.target;
            final RequestBuilder builder = (RequestBuilder) value;
            ClassRef typeRef;

            builder.getClass();
            // This follows the same rule as kind 10: a null remove payload becomes the default
            // value, and the type lookup cannot abort registration.
            if (payload == null) {
               builder.value = defaults;
               typeRef = ClassReferences.classOf(StickerRemoveRequestModelV3.class);

               try {
                  type = ClassReferences.typeOf(StickerRemoveRequestModelV3.class);
               } catch (Throwable cause) {
                  type = null;
               }
               Serializers.register(typeRef, type, builder);
               return empty;
            } else {
               builder.value = payload;
               typeRef = ClassReferences.classOf(StickerRemoveRequestModelV3.class);

               try {
                  type = ClassReferences.typeOf(StickerRemoveRequestModelV3.class);
               } catch (Throwable cause) {
                  type = null;
               }
               Serializers.register(typeRef, type, builder);
               return empty;
            }
         }

         case 12: {
            // Sets the request body and records its type.

            StickerInfoRequestModelV3 payload = (StickerInfoRequestModelV3) this.target;
            final RequestBuilder builder = (RequestBuilder) value;
            ClassRef typeRef;

            builder.getClass();
            // This mirrors kinds 10 and 11 for the info payload.
            if (payload == null) {
               builder.value = defaults;
               typeRef = ClassReferences.classOf(StickerInfoRequestModelV3.class);

               try {
                  type = ClassReferences.typeOf(StickerInfoRequestModelV3.class);
               } catch (Throwable cause) {
                  type = null;
               }
               Serializers.register(typeRef, type, builder);
               return empty;
            } else {
               builder.value = payload;
               typeRef = ClassReferences.classOf(StickerInfoRequestModelV3.class);

               try {
                  type = ClassReferences.typeOf(StickerInfoRequestModelV3.class);
               } catch (Throwable cause) {
                  type = null;
               }
               Serializers.register(typeRef, type, builder);
               return empty;
            }
         }

         // Cases 13, 14 and 16 forward the receiver and the cast argument to a helper and return
         // its result unchanged.
         case 13: {
            final StyleOuterNode node = (StyleOuterNode) this.target;
            final GraphicsLayerScope scope = (GraphicsLayerScope) value;
            return StyleOuterNode.c(node, scope);
         }

         case 14: {
            final DismissState state = (DismissState) this.target;
            final Density density = (Density) value;
            return SwipeToDismissKt.c(state, density);
         }

         case 15: {
            // Horizontal offset taken from the anchored draggable state.

            final AnchoredDraggableState state = (AnchoredDraggableState) this.target;
            Density density = (Density) value;
            // The density is only null-checked and plays no part in the offset.
            density.getClass();

            // The float offset is truncated toward zero, so 12.7 becomes 12 and -3.9 becomes -3.
            int x = (int) state.requireOffset();

            // x goes in the high 32 bits and y, in the low 32 bits, stays 0. For x = 12 the packed
            // long is 12L << 32. A negative x is sign-extended, but the shift still clears the low
            // half.
            IntOffset offset = IntOffset.box_impl(IntOffset.constructor_impl((long) x << 32));
            return offset;
         }

         case 16: {
            final SwipeableState state = (SwipeableState) this.target;
            final Float amount = (Float) value;
            return SwipeableState.c(state, amount);
         }

         case 17: {
            // Writes the TLS ClientHello body into the buffer.

            final ClientHelloState state = (ClientHelloState) this.target;
            final BufferSink buffer = (BufferSink) value;

            ProtocolVersion version = ProtocolVersion.TLS12;
            HandshakeParams params = state.config;
            List suites = (List) params.cipherSuites;
            byte[] clientRandom = state.clientSeed;
            // The session id is a new 32-byte array, so it is written as 32 zero bytes after its
            // one-byte length.
            byte[] sessionId = new byte[32];
            String serverName = (String) params.serverName;

            version.getClass();
            suites.getClass();
            clientRandom.getClass();
            // Field order is version, random, session id, cipher suites, compression methods, then
            // extensions. Changing this order would break the message layout.
            buffer.writeShort((short) version.getCode());

            int dataSize = clientRandom.length;
            ByteArrays.writeFully(buffer, clientRandom, 0, dataSize);
            buffer.writeByte((byte) sessionId.length);
            ByteArrays.writeFully(buffer, sessionId, 0, sessionId.length);

            // The suites length is in bytes, two per suite. For example, 5 suites give a prefix of
            // 10.
            buffer.writeShort((short) (2 * suites.size()));
            Iterator iterator = suites.iterator();
            while (iterator.hasNext()) {
               Suite suite = (Suite) iterator.next();
               buffer.writeShort(suite.code);
            }

            // One compression method follows, with code 0 for no compression.
            buffer.writeByte((byte) 1);
            buffer.writeByte((byte) 0);

            ArrayList extensions = new ArrayList();
            List algorithms = SignatureSchemes.SUPPORTED;
            BufferSink sigBuffer = new BufferSink(0);

            // Each extension is built in its own sink, so its size can be summed before the block
            // is written.
            sigBuffer.writeShort(ExtensionType.SIGNATURE_ALGORITHMS.getCode());
            // The extension length covers the 2-byte list length plus the list. For example, 3
            // schemes give a list of 6 bytes and an extension length of 8.
            int schemesBytes = 2 * algorithms.size();
            sigBuffer.writeShort((short) (2 + schemesBytes));
            sigBuffer.writeShort((short) schemesBytes);

            Iterator schemeIter = algorithms.iterator();
            while (schemeIter.hasNext()) {
               SignatureAndHash scheme = (SignatureAndHash) schemeIter.next();
               byte hashCode = scheme.hash.getCode();
               sigBuffer.writeByte(hashCode);
               byte signatureCode = scheme.signature.getCode();
               sigBuffer.writeByte(signatureCode);
            }
            extensions.add(sigBuffer);

            List curves = NamedCurves.SUPPORTED;
            Object result = new BufferSink(0);
            // The cap keeps the extension length within a signed short. 16382 curves give 32764
            // list bytes plus 2, which is 32766. One more curve would reach 32768 and wrap
            // negative. On this path, null is returned after the fields up to compression have
            // already been written to the buffer.
            if (curves.size() > 16382) {
               Logger.error("Too many named curves provided: at most 16382 could be provided");
               return null;
            } else {
               ((BufferSink) result).writeShort(ExtensionType.ELLIPTIC_CURVES.getCode());
               int curvesBytes = 2 * curves.size();
               ((BufferSink) result).writeShort((short) (2 + curvesBytes));
               ((BufferSink) result).writeShort((short) curvesBytes);

               Iterator curveIter = curves.iterator();
               while (curveIter.hasNext()) {
                  NamedCurve curve = (NamedCurve) curveIter.next();
                  ((BufferSink) result).writeShort(curve.getCode());
               }

               extensions.add(result);

               List pointFormats = PointFormats.SUPPORTED;
               result = new BufferSink(0);
               ((BufferSink) result).writeShort(ExtensionType.EC_POINT_FORMAT.getCode());
               // Point formats use a one-byte count, so the extension length is that count plus 1.
               // For example, 1 format gives a length of 2 and a count byte of 1.
               int formatsBytes = pointFormats.size();
               ((BufferSink) result).writeShort((short) (formatsBytes + 1));
               ((BufferSink) result).writeByte((byte) formatsBytes);

               Iterator formatIter = pointFormats.iterator();
               while (formatIter.hasNext()) {
                  PointFormat format = (PointFormat) formatIter.next();
                  byte formatCode = format.getCode();
                  ((BufferSink) result).writeByte(formatCode);
               }

               extensions.add(result);

               // The server name extension is added only when a name is configured. Without it,
               // the block holds three extensions.
               if (serverName != null) {
                  result = new BufferSink(0);
                  // Names of 32762 characters or more are refused, again returning null after the
                  // earlier fields were written. The longest accepted name, 32761, gives an
                  // extension length of 32766.
                  if (serverName.length() >= 32762) {
                     Logger.error("Server name length limit exceeded: at most 32762 characters allowed");
                     return null;
                  }

                  ((BufferSink) result).writeShort(ExtensionType.SERVER_NAME.getCode());
                  // The three lengths nest. With n name characters, the extension length is n + 5,
                  // the server name list length is n + 3, and the name length is n. A type byte of
                  // 0 sits between the list length and the name length. For example, a 4-character
                  // name writes 9, 7, 0 and 4.
                  short nameLength = (short) serverName.length();
                  ((BufferSink) result).writeShort((short) (nameLength + 5));
                  nameLength = (short) serverName.length();
                  ((BufferSink) result).writeShort((short) (nameLength + 3));
                  ((BufferSink) result).writeByte((byte) 0);
                  nameLength = (short) serverName.length();
                  ((BufferSink) result).writeShort(nameLength);

                  // The declared lengths use the string's character count, so the writer must emit
                  // one byte per character for them to match.
                  ServerNameWriter.writeText((BufferSink) result, serverName);
                  extensions.add(result);
               }
            }

            // Compute extension block size and dispatch everything to the buffer.
            short extensionsSize = (short) 0;
            // The total is kept in a short, which the per-extension caps above keep small.
            // Extensions are summed and written in the order they were added: signature
            // algorithms, curves, point formats, then server name.
            Iterator sizeIter = extensions.iterator();
            while (sizeIter.hasNext()) {
               TlsRecord record = (TlsRecord) sizeIter.next();
               extensionsSize += SuspendUtils.sizeOf(record);
            }

            // The block length is written before the extension bytes it covers.
            buffer.writeShort(extensionsSize);
            Iterator recordIter = extensions.iterator();
            while (recordIter.hasNext()) {
               Object record = recordIter.next();
               record.getClass();
               buffer.writePacket((TlsRecord) record);
            }

            return empty;
         }

         case 18: {
            final ClosableHolder holder = (ClosableHolder) this.target;
            final Throwable cause = (Throwable) value;
            // As in kind 7, the cause is ignored and the resource is closed unconditionally.
            holder.resource.close();
            return empty;
         }

         case 19: {
            final FlowOwner owner = (FlowOwner) this.target;
            final Throwable thrown = (Throwable) value;
            // The throwable is only null-checked. The task is built and run for any non-null
            // cause.
            thrown.getClass();

            ConstantsC.runTask(new FlowCollectorTask(owner, null, 16));
            return empty;
         }

         case 20: {
            final TextContextMenuBuilderScope builderScope = (TextContextMenuBuilderScope) this.target;
            final Callback1 mutations = (Callback1) value;
            return TextContextMenuModifierKt.b(builderScope, mutations);
         }

         case 21: {
            final TextFieldCoreModifierNode modifier = (TextFieldCoreModifierNode) this.target;
            final LayoutCoordinates coordinates = (LayoutCoordinates) value;
            return TextFieldCoreModifierNode.a(modifier, coordinates);
         }

         case 22: {
            final TextLinkStyles styles = (TextLinkStyles) this.target;
            final AnnotatedString.Range range = (AnnotatedString.Range) value;
            return TextKt.g(styles, range);
         }

         case 23: {
            // Adds the three element descriptors of the triple serializer.

            final TripleSerializer serializer = (TripleSerializer) this.target;
            final DescriptorBuilder builder = (DescriptorBuilder) value;
            builder.getClass();

            // The descriptors are added in a fixed order under the names first, second and third.
            // Reordering them changes the element indices.
            builder.field("first", serializer.firstSerializer.getDescriptor());
            builder.field("second", serializer.secondSerializer.getDescriptor());
            builder.field("third", serializer.thirdSerializer.getDescriptor());

            return empty;
         }

         case 24: {
            final Composition composition = (Composition) this.target;
            final DisposableEffectScope effectScope = (DisposableEffectScope) value;
            return VectorPainterKt.d(composition, effectScope);
         }

         case 25: {
            // Starts the countdown with the message text and posts a follow-up task.

            final CountdownHolder holder = (CountdownHolder) this.target;
            final Message message = (Message) value;
            // A null message fails here, before the countdown starts.
            message.getClass();

            final String text = message.text;
            holder.countdown.start(text);

            // The countdown starts synchronously. The follow-up wraps the same holder with kind 9
            // of a zero-argument dispatcher and runs only when the posted task executes.
            final ZeroArgDispatcher dispatcher = new ZeroArgDispatcher(holder, 9);
            ActionTask task = new ActionTask(dispatcher, 3);
            AndroidUtilities.post(task);

            return empty;
         }

         case 26: {
            final Target target = (Target) this.target;
            final DisposableEffectScope effectScope = (DisposableEffectScope) value;
            // The scope is only null-checked. The returned callback is built from the receiver
            // alone.
            effectScope.getClass();

            // This returns a new callback instead of Empty, so the caller receives an object to
            // run later.
            return new DispatchCallback(target, 3);
         }

         case 27: {
            // Launches playback work for the player view in the view model's scope.

            final PlayerViewModel viewModel = (PlayerViewModel) this.target;
            final PlayerView view = (PlayerView) value;
            view.getClass();

            viewModel.getClass();
            // Work launched in the view model scope is cancelled along with that scope when the
            // view model is cleared.
            CoroutineScope scope = ViewModelKt.getViewModelScope(viewModel);

            PlaybackJob playbackTask = new PlaybackJob(viewModel, view, null, 4);
            // The playback job captures both the view model and this view, so the view stays
            // referenced until the job ends.
            CoroutineLaunchers.launch(scope, null, null, playbackTask, 3);

            return empty;
         }

         case 28: {
            // Moves the map camera to the stored position, if any.

            final MapState state = (MapState) this.target;
            final MapController controller = (MapController) value;
            controller.getClass();

            // A null position skips the move entirely, so the camera keeps its current view.
            LatLng position = state.position;
            if (position != null) {
               // The arguments are target, zoom 15, tilt 0 and bearing 0, so the camera is reset
               // to a flat, north-up view at that zoom.
               CameraPosition camera = new CameraPosition(position, 15.0F, 0.0F, 0.0F);
               controller.moveCamera(camera);
            }

            return empty;
         }
      }

      // Any other kind: registers an observer on the data channel.
      final ValueBox node = (ValueBox) this.target;
      final DataChannel channel = (DataChannel) value;
      // Reached for every kind outside 0 to 28. The channel is null-checked before the observer,
      // built around the receiver, is registered.
      channel.getClass();

      DataChannelObserver observer = new DataChannelObserver(node);
      channel.registerObserver(observer);

      return empty;
   }


}
