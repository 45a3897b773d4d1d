/*
 * Wraps one of three text composable calls in a two-argument lambda that takes a Composer and an
 * Integer: caseIndex picks the call, value supplies the text or list, key is passed through
 * unchanged, and changedBits seeds the change flags handed to the composable.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.io.Serializable;
import java.util.ArrayList;

public final class ComposeActionLambda implements TwoArgLambda {
    public final int caseIndex;
    public final long key;
    public final int changedBits;
    public final Serializable value;

    public ComposeActionLambda(Serializable serializable, long l, int i, int n) {
        this.caseIndex = n;
        this.value = serializable;
        this.key = l;
        this.changedBits = i;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        int n = this.caseIndex;
        UnitValue unit = UnitValue.INSTANCE;
        // Case 0 has no body and drops out of the switch to the PrimaryText call below, case 1
        // calls SecondaryText, and any other index calls TextList with value cast to ArrayList.
        switch (n) {
            default: {
                Composer composer = (Composer)object;
                ((Integer)object2).getClass();
                n = this.changedBits;
                // changedBits | 1 sets bit 0 before updateChangedFlags, so for example 4 becomes 5
                // and 5 stays 5.
                TextComposables.TextList((ArrayList)this.value, this.key, composer, RecomposeScopeImplKt.updateChangedFlags(n | 1));
                return unit;
            }
            case 1: {
                Composer composer = (Composer)object;
                ((Integer)object2).intValue();
                n = this.changedBits;
                TextComposables.SecondaryText((String)this.value, this.key, composer, RecomposeScopeImplKt.updateChangedFlags(n | 1));
                return unit;
            }
            case 0: 
        }
        Composer composer = (Composer)object;
        ((Integer)object2).getClass();
        n = this.changedBits;
        TextComposables.PrimaryText((String)this.value, this.key, composer, RecomposeScopeImplKt.updateChangedFlags(n | 1));
        return unit;
    }
}
