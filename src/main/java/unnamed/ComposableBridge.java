/*
 * Adapts a stored set of captured values into a two-argument call that takes a Composer and a
 * changed value, so a composable can be run again later with the same inputs. The constructor
 * fixes eighteen capture slots, two flag ints and a selector. invoke copies them all into locals,
 * then switches on the selector to cast the slots and forward them to one of three targets,
 * passing the received Composer through. The two trailing ints come from the stored flags, not
 * from the incoming changed argument, after each goes through
 * RecomposeScopeImplKt.updateChangedFlags. Every branch returns Unit.INSTANCE.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Lambda adapter: stores captured variables, forwards invoke(Composer, int) to a target composable.
 *
 * case 0: capture1.invoke(capture2, ..., capture18, composer, changedFlags, changedFlags2) on a ComposableLambdaImpl
 * case 1: delegate to CallScreenComposer.callScreen()
 * default: delegate to ChatListComposer.chatList()
 */
public final class ComposableBridge implements Function2<Object, Object, Object> {

    /**
     * Chooses the target. 0 forwards to ComposableLambdaImpl.invoke, 1 to
     * CallScreenComposer.callScreen, and any other value to ChatListComposer.chatList. What each
     * capture slot must hold depends on this value.
     */
    public final int $switch;
    /**
     * Positional arguments for the target. For selector 1 and the default branch, slot 1 is the
     * state object, slots 2 to 17 are callbacks and slot 18 is the Modifier. For selector 0, slot
     * 1 is the lambda being called and slots 2 to 18 are its arguments in order. A slot holding
     * the wrong type fails with ClassCastException only when invoke runs, not at construction.
     */
    public final Object capture1, capture2, capture3, capture4, capture5, capture6, capture7, capture8,
            capture9, capture10, capture11, capture12, capture13, capture14, capture15, capture16, capture17, capture18;
    /**
     * Changed-flag words for the target: changedFlags becomes the first trailing int and
     * changedFlags2 the second, each passed through updateChangedFlags on every invoke rather than
     * once at construction.
     */
    public final int changedFlags, changedFlags2;

    /**
     * The selector comes last in the argument list but does not depend on the other arguments; all
     * fields are final, so one instance always forwards to the same target with the same
     * references.
     */
    public ComposableBridge(Object capture1, Object capture2, Object capture3, Object capture4, Object capture5,
                           Object capture6, Object capture7, Object capture8, Object capture9, Object capture10,
                           Object capture11, Object capture12, Object capture13, Object capture14, Object capture15,
                           Object capture16, Object capture17, Object capture18, int changedFlags, int changedFlags2, int switchIndex) {
        this.$switch = switchIndex;
        this.capture1 = capture1;
        this.capture2 = capture2;
        this.capture3 = capture3;
        this.capture4 = capture4;
        this.capture5 = capture5;
        this.capture6 = capture6;
        this.capture7 = capture7;
        this.capture8 = capture8;
        this.capture9 = capture9;
        this.capture10 = capture10;
        this.capture11 = capture11;
        this.capture12 = capture12;
        this.capture13 = capture13;
        this.capture14 = capture14;
        this.capture15 = capture15;
        this.capture16 = capture16;
        this.capture17 = capture17;
        this.capture18 = capture18;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        final Unit unit = Unit.INSTANCE;
        final int localC2 = this.changedFlags2;
        final int localC1 = this.changedFlags;
        final Object localCapture18 = this.capture18;
        final Object localCapture17 = this.capture17;
        final Object localCapture16 = this.capture16;
        final Object localCapture15 = this.capture15;
        final Object localCapture14 = this.capture14;
        final Object localCapture13 = this.capture13;
        final Object localCapture12 = this.capture12;
        final Object localCapture11 = this.capture11;
        final Object localCapture10 = this.capture10;
        final Object localCapture9 = this.capture9;
        final Object localCapture8 = this.capture8;
        final Object localCapture7 = this.capture7;
        final Object localCapture6 = this.capture6;
        final Object localCapture5 = this.capture5;
        final Object localCapture4 = this.capture4;
        final Object localCapture3 = this.capture3;
        final Object localCapture2 = this.capture2;
        final Object localCapture1 = this.capture1;

        // Picks the target by selector; any value other than 0 or 1, negative ones included, falls
        // to the chat list branch.
        switch (this.$switch) {
            case 0: {
                // Forward invoke(Composer, int) to ComposableLambdaImpl.invoke with all captured params
                ComposableLambdaImpl composableLambda = (ComposableLambdaImpl) localCapture1;
                Composer c = (Composer) composer;
                int changedInt = ((Integer) changed).intValue();
                // Here bit 0 is set after updateChangedFlags, while the other two branches set it
                // before the call. For changedFlags 6, this branch feeds 6 in and forces the
                // lowest bit of the result on, whereas the other branches feed 1 | 6 = 7 into
                // updateChangedFlags. changedFlags2 gets no extra bit in any branch.
                composableLambda.invoke(
                        localCapture2, localCapture3, localCapture4, localCapture5, localCapture6,
                        localCapture7, localCapture8, localCapture9, localCapture10, localCapture11,
                        localCapture12, localCapture13, localCapture14, localCapture15, localCapture16,
                        localCapture17, localCapture18,
                        c, RecomposeScopeImplKt.updateChangedFlags(localC1) | 1, RecomposeScopeImplKt.updateChangedFlags(localC2));
                return unit;
            }
            case 1: {
                // Delegate to CallScreenComposer.callScreen()
                CallStateHolder stateHolder = (CallStateHolder) localCapture1;
                Function0 cb2 = (Function0) localCapture2;
                Function0 cb3 = (Function0) localCapture3;
                Function1 cb4 = (Function1) localCapture4;
                Function1 cb5 = (Function1) localCapture5;
                Function0 cb6 = (Function0) localCapture6;
                Function0 cb7 = (Function0) localCapture7;
                Function0 cb8 = (Function0) localCapture8;
                Function0 cb9 = (Function0) localCapture9;
                Function1 cb10 = (Function1) localCapture10;
                Function0 cb11 = (Function0) localCapture11;
                Function0 cb12 = (Function0) localCapture12;
                Function1 cb13 = (Function1) localCapture13;
                Function0 cb14 = (Function0) localCapture14;
                Function0 cb15 = (Function0) localCapture15;
                Function0 cb16 = (Function0) localCapture16;
                Function0 cb17 = (Function0) localCapture17;
                Modifier modifier = (Modifier) localCapture18;
                Composer c = (Composer) composer;
                // Slot 18 must be a Modifier, and slots 2 to 17 must be Function0 or Function1 in
                // the pattern cast above. The first flag word gets its lowest bit set before
                // conversion, so 4 becomes 5.
                CallScreenComposer.callScreen(stateHolder, cb2, cb3, cb4, cb5, cb6, cb7, cb8, cb9, cb10, cb11, cb12,
                        cb13, cb14, cb15, cb16, cb17, modifier, c,
                        RecomposeScopeImplKt.updateChangedFlags(1 | localC1),
                        RecomposeScopeImplKt.updateChangedFlags(localC2));
                return unit;
            }
            default: {
                // Delegate to ChatListComposer.chatList()
                ChatListState chatState = (ChatListState) localCapture1;
                Function0 cb2 = (Function0) localCapture2;
                Function1 cb3 = (Function1) localCapture3;
                Function0 cb4 = (Function0) localCapture4;
                Function1 cb5 = (Function1) localCapture5;
                Function3 arrangement = (Function3) localCapture6;
                Function2 biFn7 = (Function2) localCapture7;
                Function0 cb8 = (Function0) localCapture8;
                Function0 cb9 = (Function0) localCapture9;
                Function0 cb10 = (Function0) localCapture10;
                Function1 cb11 = (Function1) localCapture11;
                Function1 cb12 = (Function1) localCapture12;
                Function1 cb13 = (Function1) localCapture13;
                Function1 cb14 = (Function1) localCapture14;
                Function0 cb15 = (Function0) localCapture15;
                Function0 cb16 = (Function0) localCapture16;
                Function0 cb17 = (Function0) localCapture17;
                Modifier modifier = (Modifier) localCapture18;
                Composer c = (Composer) composer;
                // Unlike the call screen branch, slots 6 and 7 carry a Function3 and a Function2,
                // so one capture layout cannot serve both branches without changing these casts.
                ChatListComposer.chatList(chatState, cb2, cb3, cb4, cb5, arrangement, biFn7, cb8, cb9, cb10, cb11,
                        cb12, cb13, cb14, cb15, cb16, cb17, modifier, c,
                        RecomposeScopeImplKt.updateChangedFlags(1 | localC1),
                        RecomposeScopeImplKt.updateChangedFlags(localC2));
                return unit;
            }
        }
    }
}
