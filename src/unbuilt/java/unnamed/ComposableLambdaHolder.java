/*
 * Holds four shared composable lambda instances, each created once when the class loads and
 * wrapping a ComposableContent built with the arguments 24 to 27.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdaHolder {
    /**
     * The false argument passes tracked as off, and all four instances use it.
     */
    public static final ComposableLambda lambdaPrimary = ComposableLambdaKt.composableLambdaInstance(-1880686840, false, new ComposableContent(24));
    public static final ComposableLambda lambdaSecondary = ComposableLambdaKt.composableLambdaInstance(-697069275, false, new ComposableContent(25));
    public static final ComposableLambda lambdaTertiary = ComposableLambdaKt.composableLambdaInstance(2041738601, false, new ComposableContent(26));
    public static final ComposableLambda lambdaQuaternary = ComposableLambdaKt.composableLambdaInstance(-1540030776, false, new ComposableContent(27));
}
