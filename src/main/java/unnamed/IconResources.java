package unnamed;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.nasimrezvan.R;

/**
 * The badges the chat header puts before a chat's title: official chats and secret chats get
 * one; other chats (defaultIcon) show the title alone.
 */
public final class IconResources {
    public static final Drawable officialIcon = load(R.drawable.ic_chat_official);
    public static final Drawable secretIcon = load(R.drawable.ic_chat_secret);
    /** No badge. */
    public static final Drawable defaultIcon = null;

    private IconResources() {
    }

    private static Drawable load(int res) {
        Drawable drawable = ContextCompat.getDrawable(SmsApp.context, res);
        if (drawable != null) drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }
}
