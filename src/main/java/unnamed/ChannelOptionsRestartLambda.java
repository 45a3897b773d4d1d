package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Runs ChatListChatroomOptionsKt.channelOptions again with its arguments when its scope recomposes. */
public final class ChannelOptionsRestartLambda implements Function2<Composer, Integer, Unit> {
    public final Function1 onClick;
    public final boolean isPinned, canPin, isMuted, isRead, isInCategory, hideExit;
    public final Modifier modifier;
    public final int changed;

    public ChannelOptionsRestartLambda(Function1 onClick, boolean isPinned, boolean canPin, boolean isMuted, boolean isRead,
                                       boolean isInCategory, boolean hideExit, Modifier modifier, int changed) {
        this.onClick = onClick;
        this.isPinned = isPinned;
        this.canPin = canPin;
        this.isMuted = isMuted;
        this.isRead = isRead;
        this.isInCategory = isInCategory;
        this.hideExit = hideExit;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public Unit invoke(Composer composer, Integer ignored) {
        ChatListChatroomOptionsKt.channelOptions(onClick, isPinned, canPin, isMuted, isRead, isInCategory, hideExit, modifier,
                composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
