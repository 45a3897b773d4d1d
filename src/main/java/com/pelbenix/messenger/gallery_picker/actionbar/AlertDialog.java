/*
 * Callers fill the public fields, either directly or through Builder, and nothing reaches the
 * androidx dialog until the first show(). That call runs build() once, which turns the fields into
 * the platform title, message, content view and buttons, or into the progress layout instead.
 * Every show() then recolours the window, title, message and buttons from Theme, after
 * super.show() has created them. Fields changed after the first show() are not applied again.
 */
package com.pelbenix.messenger.gallery_picker.actionbar;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pelbenix.messenger.components.ProgressCircular;
import com.pelbenix.messenger.ui.Theme;
import com.pelbenix.messenger.util.AndroidUtilities;

import java.util.List;

import unnamed.LayoutHelper;
import unnamed.TypefaceProvider;

/**
 * The app's dialog, filled in through its fields and built when show() is first called. Type
 * TYPE_MESSAGE shows a title, a message, a custom view or a list of items (with optional icons),
 * and up to two buttons; TYPE_PROGRESS is the "please wait" dialog: a spinning ring beside the
 * message, which the back key does not close. A button closes the dialog after its listener ran;
 * a null listener just closes it.
 */
public class AlertDialog extends androidx.appcompat.app.AlertDialog {
    public static final int TYPE_MESSAGE = 0;
    public static final int TYPE_PROGRESS = 1;

    /**
     * Fixed at construction. build() reads it to pick the layout, and any value other than
     * TYPE_PROGRESS gets the message layout.
     */
    public final int type;
    public CharSequence title;
    public CharSequence message;
    public CharSequence positiveButtonText;
    public DialogInterface.OnClickListener positiveButtonListener;
    public CharSequence negativeButtonText;
    public DialogInterface.OnClickListener negativeButtonListener;
    /** A list to pick from; onClickListener gets the index of the picked item. */
    public List<String> items;
    /** Drawable ids beside items, by index; 0 or a missing entry shows none. */
    public List<Integer> itemIcons;
    /**
     * Called with this dialog and the picked item's index, before any dismiss. It is only used
     * when items is set.
     */
    public DialogInterface.OnClickListener onClickListener;
    /** False when the item listener closes the dialog itself. */
    public boolean dismissOnItemClick = true;
    /**
     * Used only when items is null. If it already has a parent, it is detached before being set as
     * the content.
     */
    public View customView;

    /**
     * Set before build() runs, so a later show() (for example after dismiss()) reuses the content
     * already set instead of adding views and buttons a second time.
     */
    private boolean built;

    public AlertDialog(Context context, int type) {
        // Theme id 0 leaves the choice of theme to the androidx dialog, which resolves one from
        // the context.
        super(context, 0);
        this.type = type;
    }

    /** Fills a message dialog in one chain of calls; create() gives the dialog to show. */
    public static class Builder {
        /**
         * The builder fills this one instance in place. create() returns that same object, so
         * builder calls made after create() still change the returned dialog until its first
         * show().
         */
        private final AlertDialog dialog;

        public Builder(Context context) {
            dialog = new AlertDialog(context, TYPE_MESSAGE);
        }

        public Builder setTitle(CharSequence title) {
            dialog.title = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            dialog.message = message;
            return this;
        }

        public Builder setView(View view) {
            dialog.customView = view;
            return this;
        }

        /** A null listener makes the button only close the dialog. */
        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            dialog.positiveButtonText = text;
            dialog.positiveButtonListener = listener;
            return this;
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            dialog.negativeButtonText = text;
            dialog.negativeButtonListener = listener;
            return this;
        }

        public AlertDialog create() {
            return dialog;
        }
    }

    @Override
    public void show() {
        if (!built) {
            built = true;
            build();
        }
        // super.show() creates the dialog's views on the first call. applyThemeColors has to run
        // after it, because before that the title, message and buttons are not found and its null
        // checks skip them.
        super.show();
        applyThemeColors();
    }

    private void build() {
        Context context = getContext();
        // A progress dialog ignores title, items, custom view and buttons; only the message is
        // shown. With cancelling off, neither back nor a touch outside closes it, so the caller
        // must call dismiss().
        if (type == TYPE_PROGRESS) {
            setCancelable(false);
            setCanceledOnTouchOutside(false);
            setView(createProgressView(context));
            return;
        }
        if (title != null) setTitle(title);
        if (message != null) setMessage(message);
        // Items take priority: when both items and customView are set, the list is shown and
        // customView is ignored.
        if (items != null) {
            setView(createItemList(context));
        } else if (customView != null) {
            // A View can have only one parent, and adding one still attached elsewhere throws
            // IllegalStateException. Detaching it first lets the same view be reused in another
            // dialog.
            if (customView.getParent() instanceof ViewGroup) {
                ((ViewGroup) customView.getParent()).removeView(customView);
            }
            setView(customView);
        }
        // A button whose text is null is not added. The platform dialog dismisses itself after the
        // button's listener returns.
        if (positiveButtonText != null) setButton(BUTTON_POSITIVE, positiveButtonText, positiveButtonListener);
        if (negativeButtonText != null) setButton(BUTTON_NEGATIVE, negativeButtonText, negativeButtonListener);
    }

    /**
     * A horizontal row with 24dp padding on each side: the animated ring first, then the message
     * with a 20dp start margin, so it follows the ring in either reading direction. -2 is
     * wrap_content, and a null message leaves the text empty.
     */
    private View createProgressView(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        int padding = AndroidUtilities.dp(24);
        layout.setPadding(padding, padding, padding, padding);

        ProgressCircular progress = new ProgressCircular(context);
        progress.setAnim(true);
        layout.addView(progress, LayoutHelper.createLinear(36, 36));

        TextView text = new TextView(context);
        text.setText(message);
        text.setTextColor(Theme.getColor("defaultTitle"));
        text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        text.setTypeface(TypefaceProvider.getTypeface(TypefaceProvider.REGULAR));
        LinearLayout.LayoutParams textParams = LayoutHelper.createLinear(-2, -2);
        textParams.setMarginStart(AndroidUtilities.dp(20));
        layout.addView(text, textParams);
        return layout;
    }

    /**
     * One row per item, each at least 48dp tall with 24dp side padding and a selector background.
     * The rows are stacked with 8dp above and below and wrapped in a ScrollView, so a long list
     * scrolls inside the dialog. An empty list gives only the padded, empty area.
     */
    private View createItemList(Context context) {
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setPadding(0, AndroidUtilities.dp(8), 0, AndroidUtilities.dp(8));
        for (int i = 0; i < items.size(); i++) {
            TextView row = new TextView(context);
            row.setText(items.get(i));
            row.setTextColor(Theme.getColor("defaultTitle"));
            row.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            row.setTypeface(TypefaceProvider.getTypeface(TypefaceProvider.REGULAR));
            row.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
            row.setMinHeight(AndroidUtilities.dp(48));
            row.setPadding(AndroidUtilities.dp(24), 0, AndroidUtilities.dp(24), 0);
            row.setBackground(Theme.getSelectorDrawable());
            // The lookup tolerates a null or shorter itemIcons list and null entries. For example,
            // with items [A, B, C] and itemIcons [7, null], A gets icon 7 and B and C get none.
            int icon = itemIcons != null && i < itemIcons.size() && itemIcons.get(i) != null ? itemIcons.get(i) : 0;
            if (icon != 0) {
                Drawable drawable = AndroidUtilities.getTintedDrawable(context, icon, Theme.getColor("listIcon"));
                row.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
                row.setCompoundDrawablePadding(AndroidUtilities.dp(20));
            }
            // The index is copied into a final local so that each row's lambda keeps its own
            // position. The lambda reads onClickListener and dismissOnItemClick at click time, so
            // changing them after build still takes effect.
            final int index = i;
            row.setOnClickListener(v -> {
                if (onClickListener != null) onClickListener.onClick(this, index);
                if (dismissOnItemClick) dismiss();
            });
            // -1 is match_parent, so the row is clickable across the full width.
            list.addView(row, LayoutHelper.createLinear(-1, -2));
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(list);
        return scroll;
    }

    /** The window and texts follow the app's theme, not the platform's dialog theme. */
    private void applyThemeColors() {
        Window window = getWindow();
        if (window != null) {
            // A new background with 8dp corners, inset by 16dp on every side, replaces the
            // window's. The inset leaves an undrawn margin around the card.
            GradientDrawable background = new GradientDrawable();
            background.setColor(Theme.getColor("windowBackground"));
            background.setCornerRadius(AndroidUtilities.dp(8));
            window.setBackgroundDrawable(new InsetDrawable(background, AndroidUtilities.dp(16)));
        }
        // Looked up by the ids that the androidx and platform alert layouts use. A view that is
        // not found is skipped.
        TextView titleView = findViewById(androidx.appcompat.R.id.alertTitle);
        if (titleView != null) titleView.setTextColor(Theme.getColor("defaultTitle"));
        TextView messageView = findViewById(android.R.id.message);
        if (messageView != null) messageView.setTextColor(Theme.getColor("defaultSubTitle"));
        int accent = Theme.getColor("widgetActivate");
        // Both buttons get the accent colour. getButton gives null for a button that was never
        // added, and that button is skipped.
        for (int which : new int[]{BUTTON_POSITIVE, BUTTON_NEGATIVE}) {
            Button button = getButton(which);
            if (button != null) button.setTextColor(accent);
        }
    }
}
