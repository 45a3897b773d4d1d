/*
 * Static wrappers around Android platform builders and types: media track-change events, text
 * selection requests, network requests, foreground-service start errors, outcome callbacks and
 * blur render effects. Each method forwards its arguments to a single platform call and keeps no
 * state, so they can run in any order on the builder passed in. The platform types used here were
 * added in Android 12 (API level 31), so callers need a device at that level or above.
 */
package unnamed;

import android.app.ForegroundServiceStartNotAllowedException;
import android.graphics.RenderEffect;
import android.graphics.Shader;
import android.media.metrics.TrackChangeEvent;
import android.net.NetworkRequest;
import android.os.OutcomeReceiver;
import android.view.textclassifier.TextSelection;

public abstract class PlatformBuilders {
    public static TrackChangeEvent.Builder newTrackChangeBuilder(int type) {
        return new TrackChangeEvent.Builder(type);
    }

    public static void applyChannelCount(TrackChangeEvent.Builder builder, int channelCount) {
        builder.setChannelCount(channelCount);
    }

    public static void applyHeight(TrackChangeEvent.Builder builder, int height) {
        builder.setHeight(height);
    }

    public static void applyLanguage(TrackChangeEvent.Builder builder, String language) {
        builder.setLanguage(language);
    }

    public static void applyLanguageRegion(TrackChangeEvent.Builder builder, String languageRegion) {
        builder.setLanguageRegion(languageRegion);
    }

    public static void applyAudioSampleRate(TrackChangeEvent.Builder builder, int audioSampleRate) {
        builder.setAudioSampleRate(audioSampleRate);
    }

    public static void applyVideoFrameRate(TrackChangeEvent.Builder builder, float videoFrameRate) {
        builder.setVideoFrameRate(videoFrameRate);
    }

    /**
     * Writes TRACK_STATE_OFF. setTrackStateActive below writes TRACK_STATE_ON, and these are the
     * only two track states these helpers set.
     */
    public static void setTrackStateNone(TrackChangeEvent.Builder builder) {
        builder.setTrackState(TrackChangeEvent.TRACK_STATE_OFF);
    }

    public static void setTrackStateActive(TrackChangeEvent.Builder builder) {
        builder.setTrackState(TrackChangeEvent.TRACK_STATE_ON);
    }

    public static void applyTrackChangeReason(TrackChangeEvent.Builder builder, int trackChangeReason) {
        builder.setTrackChangeReason(trackChangeReason);
    }

    public static void includeTextClassification(TextSelection.Request.Builder builder) {
        builder.setIncludeTextClassification(true);
    }

    /**
     * This is an instanceof test, so a null argument or any other RuntimeException gives false.
     */
    public static boolean isForegroundServiceStartNotAllowed(RuntimeException throwable) {
        return throwable instanceof ForegroundServiceStartNotAllowedException;
    }

    public static void includeOtherUidNetworks(NetworkRequest.Builder builder) {
        builder.setIncludeOtherUidNetworks(true);
    }

    /**
     * The cast is unchecked: an object that is not an OutcomeReceiver throws ClassCastException
     * here, while null passes through as null.
     */
    public static OutcomeReceiver asOutcomeReceiver(Object callback) {
        return (OutcomeReceiver) callback;
    }

    public static RenderEffect createBlurEffect(
            float radiusX,
            float radiusY,
            RenderEffect input
    ) {
        // CLAMP tile mode repeats the edge pixels past the bounds while blurring. A null input
        // blurs the drawing content the effect is applied to.
        return RenderEffect.createBlurEffect(radiusX, radiusY, input, Shader.TileMode.CLAMP);
    }
}
