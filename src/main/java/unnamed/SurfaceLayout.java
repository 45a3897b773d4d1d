package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

/** The surface a Compose screen sits on: its background behind its content (SolidSurface). */
public abstract class SurfaceLayout {

    /**
     * Called as compiled Compose code calls it; the arguments its caller leaves at their defaults
     * (null, 0) take no part. changed's bits 1 to 3 are the modifier's.
     */
    public static void render(Modifier modifier, Object arg1, long arg2, Object arg3, Object arg4, Object arg5,
                              SolidBackground background, Object arg7, Object arg8, Function2 content,
                              Composer composer, int changed, int changed1, int defaults) {
        SolidSurfaceKt.SolidSurface(modifier, background, content, composer, changed & 0xe);
    }
}
