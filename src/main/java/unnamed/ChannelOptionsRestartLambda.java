/*
 * Runs channelOptions again with the arguments of its first call when Compose restarts its
 * recompose scope. The arguments shared with the chat room options are kept by
 * ChatroomOptionsRestartLambda. This class adds hideExit, the only argument channelOptions takes
 * beyond those.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Runs ChatListChatroomOptionsKt.channelOptions again with its arguments when its scope recomposes. */
public final class ChannelOptionsRestartLambda extends ChatroomOptionsRestartLambda {
    public final boolean hideExit;

    public ChannelOptionsRestartLambda(Function1 onClick, boolean isPinned, boolean canPin, boolean isMuted, boolean isRead,
                                       boolean isInCategory, boolean hideExit, Modifier modifier, int changed) {
        super(onClick, isPinned, canPin, isMuted, isRead, isInCategory, modifier, changed, -1);
        this.hideExit = hideExit;
    }

    @Override
    public Unit invoke(Composer composer, Integer ignored) {
        // The changed flags are passed with their lowest bit set, as Compose's own restart lambdas
        // do. That bit marks the rerun as forced rather than skippable.
        ChatListChatroomOptionsKt.channelOptions(onClick, isPinned, canPin, isMuted, isRead, isInCategory, hideExit, modifier,
                composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
