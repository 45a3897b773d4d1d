/*
 * Media projection callback that overrides nothing, so every event gets the base behavior.
 */
package unnamed;

import android.media.projection.MediaProjection;

public final class ProjectionCallback extends MediaProjection.Callback {}
