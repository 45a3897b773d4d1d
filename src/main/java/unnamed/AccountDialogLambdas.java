package unnamed;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/**
 * The account dialog's animated content, by kind: 0 the selected account's expand mark, which
 * shows whether the other accounts are listed (AnimatedContent hands in that state).
 */
public final class AccountDialogLambdas implements Function4<AnimatedContentScope, Boolean, Composer, Integer, Unit> {
    public final int kind;

    public AccountDialogLambdas(int kind) {
        this.kind = kind;
    }

    @Override
    public Unit invoke(AnimatedContentScope scope, Boolean expanded, Composer composer, Integer changed) {
        switch (kind) {
            case 0:
                AccountInfoDialogKt.ExpandMark(expanded, composer, 0);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
