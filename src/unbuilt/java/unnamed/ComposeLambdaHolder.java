/*
 * Builds four ComposableLambda objects once, when the class is first initialised. Each comes from
 * a fixed integer key, false for the tracked flag, and a content object built from a small integer
 * argument. Callers share these static instances rather than creating lambdas on each composition.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Holds pre-allocated ComposableLambda instances, built at class init time via
 * ComposableLambdaKt.composableLambdaInstance(key, tracked, block).
 */
public abstract class ComposeLambdaHolder {
    public static final ComposableLambda lambdaA =
        ComposableLambdaKt.composableLambdaInstance(-1747226452, false, new ComposableContent(8));

    public static final ComposableLambda lambdaB =
        ComposableLambdaKt.composableLambdaInstance(-1402663093, false, new ComposableContent(9));

    public static final ComposableLambda lambdaC =
        ComposableLambdaKt.composableLambdaInstance(199451277, false, new SharedComposableContent(27));

    public static final ComposableLambda lambdaD =
        ComposableLambdaKt.composableLambdaInstance(805348707, false, new ComposableContentExtras(6));
}
