package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Icons drawn in chat bubbles, shared by every message cell. MainActivity builds them once per
 * process, tinted for incoming ("Left") and outgoing ("Right") bubbles with the theme's colours,
 * and sets initialized so that later rebuilds of its UI reuse them.
 */
public final class BubbleResources {
    public static boolean initialized;

    /** The application, which outlives the activity that builds the drawables. */
    public static Context context;

    public static Drawable commentBorderLeft;
    public static Drawable commentBorderRight;
    public static Drawable commentLeft;
    public static Drawable commentRight;
    public static Drawable likeLeft;
    public static Drawable likeRight;
    public static Drawable likedLeft;
    public static Drawable likedRight;
    public static Drawable failResend;
    public static Drawable download;
    public static Drawable downloadLeft;
    public static Drawable downloadRight;
    public static Drawable upload;
    public static Drawable uploadLeft;
    public static Drawable uploadRight;
    public static Drawable cancel;
    public static Drawable cancelLeft;
    public static Drawable cancelRight;
    public static Drawable play;
    public static Drawable playLeft;
    public static Drawable playRight;
    public static Drawable pause;
    public static Drawable pauseLeft;
    public static Drawable pauseRight;
    public static Drawable file;
    public static Drawable fileLeft;
    public static Drawable fileRight;
    public static Drawable gifPlay;
    public static Drawable downloadBigBackground;
    public static Drawable downloadSmallBackgroundLeft;
    public static Drawable downloadSmallBackgroundRight;
    public static Drawable deleteMessageLeft;
    public static Drawable voiceTextLeft;
    public static Drawable voiceTextRight;
    public static Drawable removeVoiceTextLeft;
    public static Drawable removeVoiceTextRight;

    private BubbleResources() {
    }

    /**
     * Runs on every rebuild of the main UI, before the drawables are built. Only the application
     * context is kept, so the shared drawables never hold on to a destroyed activity.
     */
    public static void init(Context context) {
        BubbleResources.context = context.getApplicationContext();
    }
}
