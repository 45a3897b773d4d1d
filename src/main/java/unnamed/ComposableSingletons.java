/*
 * Creates two shared, untracked composable lambdas once at class load; lambda1 supplies the
 * animated content that SelectedAccountContent draws.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(2068580720, false, new AccountDialogLambdas(0));
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(-414404681, false, new ComposeLambdas(11));
}
