package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Fixed composable contents, by kind: 11 the account dialog's mark of the row that adds an account. */
public final class ComposeLambdas implements Function2<Composer, Integer, Unit> {
    public final int kind;

    public ComposeLambdas(int kind) {
        this.kind = kind;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        switch (kind) {
            case 11:
                AccountInfoDialogKt.AddAccountMark(composer, 0);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
