/*
 * Lays out children as a chat balloon whose width is capped and whose drawing is clipped to a
 * rounded rectangle. updateWidth turns the alignment and width flags plus the screen size into
 * maxWidth, and onMeasure then uses it to narrow the parent's width spec. onSizeChanged rebuilds
 * the clip path from the current radius, and dispatchDraw clips the children to it, so a new
 * radius takes effect only at the next size change. refreshFullWidth re-reads the full-width flag
 * for an account's open chat and recomputes the cap.
 */
package com.pelbenix.messenger.demo.cell.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.controller.ChatController;
import com.pelbenix.messenger.util.AndroidUtilities;
import com.pelbenix.nasimrezvan.R;

public class BalloonLayout extends LinearLayout {
    public boolean alignRight;
    /**
     * Cap in pixels computed by updateWidth and read by onMeasure and by text views that ellipsize
     * inside the balloon.
     */
    public int maxWidth;
    public Path path;
    public RectF bounds;
    public float radius;
    public boolean fullWidth;
    public boolean fixedWidth;
    /**
     * Share of the screen width allowed in portrait; the three-argument constructor sets it to
     * 0.9.
     */
    public float widthRatio;

    public BalloonLayout(@NonNull Context context, boolean alignRight, boolean fullWidth) {
        super(context);
        path = new Path();
        bounds = new RectF();
        widthRatio = 0.9f;
        this.alignRight = alignRight;
        this.fullWidth = fullWidth;
        this.fixedWidth = false;
        updateWidth(alignRight, fullWidth, false);
    }

    public BalloonLayout(Context context) {
        super(context);
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public final void updateWidth(boolean alignRight, boolean fullWidth, boolean fixedWidth) {
        this.alignRight = alignRight;
        this.fixedWidth = fixedWidth;
        this.fullWidth = fullWidth;
        // The steps run in order and later ones override earlier ones. First comes the orientation
        // share, then 320dp for fixed width, then the screen minus a margin for full width, which
        // wins over fixed. For example, a 1080 px portrait screen gives 1080 × 0.9 = 972, and a
        // right-aligned balloon that is not full width ends at 972 - dp(20).
        if (AndroidUtilities.isPortrait()) {
            this.maxWidth = Math.round(AndroidUtilities.displaySize.x * widthRatio);
        } else {
            this.maxWidth = Math.round(AndroidUtilities.displaySize.x * (fullWidth ? 0.9f : 0.5f));
        }
        if (fixedWidth) {
            this.maxWidth = AndroidUtilities.dpInt(320);
        }
        if (fullWidth) {
            final int padding = SmsApp.appContext.getResources().getDimensionPixelSize(R.dimen.row_service_cardview_left_right_margin);
            this.maxWidth = AndroidUtilities.displaySize.x - padding;
        } else if (alignRight) {
            this.maxWidth = this.maxWidth - AndroidUtilities.dp(20);
        }
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public final void refreshFullWidth(int accountId) {
        // Keeps the current alignment and fixed-width flags; only the full-width flag comes from
        // the account's current chatroom.
        this.fullWidth = ChatController.getInstance(accountId).isFullWidthChat(ChatController.getInstance(accountId).chatroom);
        updateWidth(alignRight, fullWidth, fixedWidth);
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // The save count lets restoreToCount drop the clip, so it does not affect drawing after
        // the children.
        int save = canvas.save();
        canvas.clipPath(path);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Any exception from measuring is printed and dropped instead of reaching the parent's
        // layout pass.
        try {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            // An unspecified width becomes at most maxWidth. Otherwise full- and fixed-width
            // balloons take maxWidth even when the parent offers less, while the others take the
            // smaller of the two, keeping the parent's mode.
            switch (widthMode) {
                case MeasureSpec.UNSPECIFIED: {
                    widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST);
                    break;
                }
                case MeasureSpec.AT_MOST: {
                    int limitedWidth = (fullWidth || fixedWidth) ? maxWidth : Math.min(width, maxWidth);
                    widthMeasureSpec = MeasureSpec.makeMeasureSpec(limitedWidth, MeasureSpec.AT_MOST);
                    break;
                }
                case MeasureSpec.EXACTLY: {
                    int limitedWidth = (fullWidth || fixedWidth) ? maxWidth : Math.min(width, maxWidth);
                    widthMeasureSpec = MeasureSpec.makeMeasureSpec(limitedWidth, MeasureSpec.EXACTLY);
                    break;
                }
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The path is rebuilt from scratch for the new size, using the radius set at this moment.
        path.reset();
        bounds.set(0, 0, w, h);
        path.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        path.close();
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        try {
            super.onLayout(changed, l, t, r, b);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
