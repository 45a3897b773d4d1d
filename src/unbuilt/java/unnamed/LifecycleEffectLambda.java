/*
 * Compose callback that takes a Composer and an Integer. It forwards them, together with the
 * captured lifecycle owner, callback and two flag ints, to one of two LifecycleEffectKt functions.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.LifecycleEffectKt;

public final class LifecycleEffectLambda implements BinaryFunction {
    public final Callback1 $chatroom;
    public final int kind;
    public final int changedFlags;
    public final int defaultFlags;
    public final LifecycleOwner $lifecycleOwner;

    /**
     * Constructor order differs from field order: the last int becomes kind, and the first two
     * become changedFlags and defaultFlags.
     */
    public LifecycleEffectLambda(LifecycleOwner lifecycleOwner, Callback1 callback1, int i, int i2, int i3) {
        this.kind = i3;
        this.$lifecycleOwner = lifecycleOwner;
        this.$chatroom = callback1;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // kind 0 calls o and any other value calls n. obj must be a Composer and obj2 an Integer,
        // because both are cast and obj2 is unboxed.
        switch (this.kind) {
            case 0:
                return LifecycleEffectKt.o(this.$lifecycleOwner, this.$chatroom, this.changedFlags, this.defaultFlags, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return LifecycleEffectKt.n(this.$lifecycleOwner, this.$chatroom, this.changedFlags, this.defaultFlags, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
