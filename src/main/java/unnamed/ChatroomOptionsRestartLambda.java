/*
 * Compose calls this restart callback to redraw a chat's option menu when its scope is
 * invalidated. The object keeps every argument of the first call, and invoke passes them back
 * unchanged with the stored changed flags, picking the menu by kind.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Runs a chat's option menu of ChatListChatroomOptionsKt again with its arguments when its scope
 * recomposes: kind 0 privateChatroomOptions, 1 serviceOptions, 2 groupOptions.
 */
public class ChatroomOptionsRestartLambda implements Function2<Composer, Integer, Unit> {
    public final Function1 onClick;
    public final boolean isPinned, canPin, isMuted, isRead, isInCategory;
    public final Modifier modifier;
    /**
     * These are the changed bits of the first call. invoke reuses them because the Integer Compose
     * passes in is ignored.
     */
    public final int changed;
    public final int kind;

    public ChatroomOptionsRestartLambda(Function1 onClick, boolean isPinned, boolean canPin, boolean isMuted, boolean isRead,
                                        boolean isInCategory, Modifier modifier, int changed, int kind) {
        this.onClick = onClick;
        this.isPinned = isPinned;
        this.canPin = canPin;
        this.isMuted = isMuted;
        this.isRead = isRead;
        this.isInCategory = isInCategory;
        this.modifier = modifier;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Composer composer, Integer ignored) {
        // Setting the low bit as Compose restart calls do forces the menu to run again rather than
        // be skipped. updateChangedFlags adapts the stored bits for the new call.
        int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        switch (kind) {
            case 0:
                ChatListChatroomOptionsKt.privateChatroomOptions(onClick, isPinned, canPin, isMuted, isRead, isInCategory, modifier, composer, flags);
                break;
            case 1:
                ChatListChatroomOptionsKt.serviceOptions(onClick, isPinned, canPin, isMuted, isRead, isInCategory, modifier, composer, flags);
                break;
            // Any kind other than 0 or 1 draws the group menu. The channel menu can't be restarted
            // from here because its extra ownership flag is not stored.
            default:
                ChatListChatroomOptionsKt.groupOptions(onClick, isPinned, canPin, isMuted, isRead, isInCategory, modifier, composer, flags);
                break;
        }
        return Unit.INSTANCE;
    }
}
