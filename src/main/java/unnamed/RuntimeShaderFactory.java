/*
 * Creates an Android RuntimeShader from two caller-supplied strings.
 */
package unnamed;

import android.graphics.RuntimeShader;

public interface RuntimeShaderFactory {
    RuntimeShader createShader(String str, String str2);
}
