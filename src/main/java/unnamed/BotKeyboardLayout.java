package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.pelbenix.nasimrezvan.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds a bot's reply keyboard under the chat's input. Once the soft keyboard's height is known,
 * a shown bot keyboard is at least that tall, so switching between the two keeps the input where
 * it is. Its buttons come from a message's reply keyboard, {"keyboard":[["a","b"],["c"]]}: a row
 * of buttons per array, each labelled with its key, and "$contact" and "$location" with what they
 * share.
 */
public final class BotKeyboardLayout extends FrameLayout {
    /** The soft keyboard's height in pixels; -1 while none has been measured. */
    public int keyboardHeight = -1;

    public BotKeyboardLayout(Context context) {
        super(context);
    }

    public BotKeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (keyboardHeight > 0 && getChildCount() > 0 && getMeasuredHeight() < keyboardHeight) {
            setMeasuredDimension(getMeasuredWidth(), keyboardHeight);
        }
    }

    /** Lays out the keyboard's rows, each button handing its key to the listener; false when there is none. */
    public boolean setKeyboard(String replyKeyboard, ChatActionListener listener) {
        removeAllViews();
        if (TextUtils.isEmpty(replyKeyboard)) {
            return false;
        }
        LinearLayout rows = new LinearLayout(getContext());
        rows.setOrientation(LinearLayout.VERTICAL);
        try {
            JSONArray keyboard = new JSONObject(replyKeyboard).getJSONArray("keyboard");
            for (int r = 0; r < keyboard.length(); r++) {
                JSONArray keys = keyboard.getJSONArray(r);
                LinearLayout row = new LinearLayout(getContext());
                for (int k = 0; k < keys.length(); k++) {
                    String key = keys.getString(k);
                    Button button = new Button(getContext());
                    button.setText("$contact".equalsIgnoreCase(key) ? getContext().getString(R.string.reply_send_contact_dialog_title)
                            : "$location".equalsIgnoreCase(key) ? getContext().getString(R.string.reply_send_location_dialog_title) : key);
                    button.setOnClickListener(v -> listener.onBotButtonClick(key, key));
                    row.addView(button, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
                }
                rows.addView(row);
            }
        } catch (Exception e) {
            return false;
        }
        addView(rows);
        return true;
    }
}
