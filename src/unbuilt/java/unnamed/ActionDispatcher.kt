/*
 * Maps an integer kind, fixed at construction, to one of 29 behaviours run on one argument. These
 * include building table-watching flows from an AccountDatabase, returning fixed values, wiring
 * services or listeners, reading settings, turning regex matches into emoji matches, and drawing a
 * fade. Each branch casts param to the type it needs, so a mismatched argument throws
 * ClassCastException, and any kind outside 0..28 returns Unit.
 */
package unnamed

import androidx.compose.foundation.gestures.DraggableElement
import androidx.compose.material.DrawerKt
import androidx.compose.material.DrawerValue
import androidx.compose.runtime.snapshots.GlobalSnapshot
import androidx.compose.ui.focus.FocusEnterExitScope
import androidx.compose.ui.focus.FocusPropertiesImpl
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.input.pointer.PointerType
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.platform.DisposableSaveableStateRegistry_androidKt
import androidx.compose.ui.unit.dp
import androidx.room.coroutines.FlowUtil
import com.pelbenix.messenger.mvvm.core.data.db.AccountDatabase

class ActionDispatcher(val kind:Int):(Any) -> Any? {

    // The first argument is ignored; only the kind selects the behaviour.
    @Suppress("UNUSED_PARAMETER")
    constructor(source: Any?, kind: Int) : this(kind)

    override fun invoke(param: Any): Any? {
        when(kind){
        0->{
           val database = param as AccountDatabase
           // Room's createFlow re-runs ChatroomQueryFunction(21) whenever the "chatroom" table
           // changes, so the holder carries a live query rather than a single result.
           return ChatroomFlowHolder(
                FlowUtil.createFlow(database.chatroomDao().db,false, arrayOf("chatroom"),ChatroomQueryFunction(21)
                ),21);
        }
            1->{
                return 0
            }
            2->{
                return null
            }
            3->{
                return EmptyResult
            }
            4->{
                val database = param as AccountDatabase
                // This follows the kind 0 pattern for "black_list", but the flow first passes
                // through FlowOperators.applyHandler before BlackListHolder wraps it.
                return BlackListHolder(
                    FlowOperators.applyHandler(
                        FlowUtil.createFlow(database.blackListDao().db,false, arrayOf("black_list"),DaoQueryFunction(3)),
                        FlowSuspendLambda(2,13,null)),1);
            }
            5->{
           // A new set is built on every call, so no two callers share one.
           return HashSet<Any>()
        }
            6->{
           val consumer = param as ServiceConsumer
           // The service is built from the same consumer it is then installed on.
           consumer.setService(ServiceFactory.create(consumer))
           return Unit
        }
            7->{
           return false
        }
            8->{
           val state = param as PreferenceState
           // reset runs first, so the update applies to the reset state.
           state.reset()
           state.update(StateSuspendLambda(2, null))
           return Unit
        }
            9->{
           return DisposableSaveableStateRegistry_androidKt.b(param)
        }
            10->{
           return DraggableElement.a(param as PointerType)
        }
            11->{
           return DrawerKt.c(param as DrawerValue)
        }
            12->{
           val match = param as MatchResult
           // A null result means EmojiIndex has no entry for the matched text.
           val emoji = EmojiIndex.findMatch(match.value)
           return if (emoji != null) EmojiMatch(emoji, match.range) else null
        }
            13->{
           val match = param as MatchResult
           val sequence = match.value
           // Lookup happens only once a provider is set; otherwise Errors.illegalState gets the
           // install message and null follows unless that call throws.
           return    if (EmojiLookup.provider != null) {
                EmojiLookup.emojiMap[sequence.toString()]?.let {
                    // The end is widened by one, so a match over 3..5 yields 3..6.
                    EmojiMatch(
                        emoji = it,
                        range = IntRange(match.range.first, match.range.last + 1)
                    )
                }
            } else {
                Errors.illegalState("Please install an EmojiProvider through the EmojiManager.install() method first.")
                null
            }
            }
            14->{
           return param
        }
            15->{
           return FocusPropertiesImpl.a(param as FocusEnterExitScope)
        }
            16->{
           return FocusPropertiesImpl.b(param as FocusEnterExitScope)
        }
            17->{
           val placeable:Placeable.PlacementScope =param as Placeable.PlacementScope;
           return     Unit;
        }
            18->{
           return true;
        }
            19->{
           // The callback's own result is discarded and Unit is returned.
           val callback = param as Function0<*>
           callback.invoke()
           return   Unit

        }
            20->{
           val items: Placeable.PlacementScope = param as Placeable.PlacementScope
           return Unit
        }
            21->{
           return GlobalSnapshot.a(param);
        }
            22->{
             return  SharedStateKt.getBoolean(param as SharedState, "data_saver_enabled",false,);
        }
            23->{
                return SharedStateKt.getBoolean(param as SharedState, "hide_my_ip",false,)
        }
            24->{
           val scope = param as GraphicsScope
           // Density times 8 dp gives pixels, so density 2.5 sets 20; the cast fails for any other
           // GraphicsScope implementation.
           ScopeUtils.setPixels(scope, (scope as GraphicsScopeImpl).density * 8.dp.value)
           return Unit
        }
            25->{

           val scope:DrawScope = param as DrawScope
           // DstIn keeps existing content only where the gradient is opaque, so earlier drawing
           // stays solid at the top and fades out toward the bottom.
           scope.drawRect(
               brush = Brush.verticalGradient(listOf(Color.White, Color.Transparent)),
               blendMode = BlendMode.DstIn
           )

           return Unit

        }
            26->{
                val list = param as List<*>;

            // The list needs a number at index 1: for [a, 7] the restored state gets 7, while the
            // whole list goes to ListItemProvider.
            return RestoredListState(ListItemProvider(list, 3), (list.get(1) as Number).toInt());
        }
            27->{
             val listenerHolder: ListenerHolder = param as ListenerHolder
            // currentState is read and cast separately for each value, and toList takes a snapshot
            // of each item collection.
            val items = (listenerHolder.currentState() as PreferenceState).primaryItems().toList()
            val list1 = (listenerHolder.currentState() as PreferenceState).secondaryItems().toList();
            val enabled = (listenerHolder.currentState() as PreferenceState).isEnabled();
            listenerHolder.register(
            EventKeys.flagKey, FlagHandler(enabled, null)
        )
            listenerHolder.register(ListEventKeys.itemsKey, ListHandler(items, null, 2));
            // One secondary list is registered under two keys, with ItemsHandler given 0 and 1
            // respectively.
            listenerHolder.register(EventKeys.secondaryKey, ItemsHandler(list1, null, 0));
            listenerHolder.register(EventKeys.tertiaryKey, ItemsHandler(list1, null, 1));
            return Unit
        }
            28->{
           val listenerKind:ListenerKind = param as ListenerKind
            listenerKind.primary.register(ActionKeys.primaryAction, ActionSuspendLambda(3, 1, null))
            val secondary = listenerKind.secondary
            val action = ActionKeys.secondaryAction
            // Two handlers go to the same key in this order, and the first one captures
            // listenerKind itself.
            secondary.register(action, ListenerKindHandler(listenerKind, null))
            secondary.register(action, ActionSuspendLambda(3, 2, null))

           return Unit;
        }
            else ->{
        }
        }

        return Unit;
    }
}
