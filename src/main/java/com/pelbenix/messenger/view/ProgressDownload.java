/*
 * A frame showing a circular progress and a centred, theme-tinted icon over the download
 * background, with its state kept as a string tag. setProgressValue shows and updates the
 * progress. showPlayIcon hides the progress, shows a play icon, sets the PlayingSound tag and
 * makes the frame handle its own clicks. onClick maps the tag to a DownloadActionListener
 * callback. The update methods post their view changes through AndroidUtilities.runOnUiThread.
 */
package com.pelbenix.messenger.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelbenix.messenger.components.ProgressCircular;
import com.pelbenix.messenger.ui.Theme;
import com.pelbenix.messenger.util.AndroidUtilities;
import com.pelbenix.nasimrezvan.R;

import unnamed.LayoutParamsFactory;

/**
 * This is a custom View for progress download
 * States:
 * -> Downloading
 * -> CancelDownload
 * -> Downloaded
 * -> FailDownload
 * -> PlayingSound
 */
public class ProgressDownload extends FrameLayout implements View.OnClickListener {

    /*===============================================================
    VARIABLES
    ===============================================================*/
    public ProgressCircular progressView;
    public ImageView iconView;
    /**
     * Assigned directly by callers. Clicks call nothing while it is null.
     */
    public DownloadActionListener actionListener;

    /*===============================================================
    CONSTRUCTORS
    ===============================================================*/
    public ProgressDownload(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public ProgressDownload(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ProgressDownload(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /*===============================================================
    STANDARD METHODS
    ===============================================================*/
    public final void initViews(Context context){
        setBackgroundResource(R.drawable.download_background);
        progressView = new ProgressCircular(context, null);
        // Neither child is clickable, so taps fall through to the frame, whose onClick holds the
        // state logic.
        progressView.setClickable(false);
        // Added first, so it draws beneath the icon. Both children are centred.
        addView(progressView, LayoutParamsFactory.create(
                54,
                54,
                Gravity.CENTER));
        iconView = new ImageView(context);
        iconView.setClickable(false);
        iconView.setColorFilter(Theme.getColor("leftBalloonCircleIcon"), PorterDuff.Mode.SRC_IN);
        addView(iconView, LayoutParamsFactory.create(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
        // Applies the same tint again, this time from the UI thread.
        postUiUpdate();
    }

    public final void postUiUpdate(){
        AndroidUtilities.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                iconView.setColorFilter(
                        Theme.getColor("leftBalloonCircleIcon"),
                        PorterDuff.Mode.SRC_IN);
            }
        });
    }

    public final void showPlayIcon(){
        // The drawable is loaded on the calling thread and captured as final by the posted task.
        final Drawable playIcon = AndroidUtilities.getDrawable(getContext(), R.drawable.ic_play);
        AndroidUtilities.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressView.setVisibility(View.GONE);
                iconView.setImageDrawable(playIcon);
                setTag("PlayingSound");
                // The only place in this class that registers the frame as its own click listener.
                // The tag is set just before, so any click arriving after this task sees
                // PlayingSound.
                setOnClickListener(ProgressDownload.this);
            }
        });
    }

    public final void setProgressValue(float value){
        // Rounds to the nearest int before posting, so 42.5 becomes 43 and 42.4 becomes 42. Each
        // call also makes the progress visible again after showPlayIcon has hidden it.
        final int v = Math.round(value);
        AndroidUtilities.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressView.setVisibility(View.VISIBLE);
                progressView.setProgress(v);
            }
        });
    }

    /*===============================================================
    GETTERS AND SETTERS
    ===============================================================*/
    public float getProgress(){
        // Read directly on the calling thread, without posting.
        return progressView.getProgress();
    }


    /*===============================================================
    INTERFACE AND CALLBACKS
    ===============================================================*/
    @Override
    public final void onClick(View v) {
        // Tags are matched ignoring case. A non-string tag, an unknown tag or a missing listener
        // ends the click with no callback.
        if (getTag() instanceof String && actionListener != null) {
            if ("Downloading".equalsIgnoreCase(getTag().toString()))
                actionListener.onDownloadingClick();
            else if ("CancelDownload".equalsIgnoreCase(getTag().toString()))
                actionListener.onCancelClick();
            else if ("Downloaded".equalsIgnoreCase(getTag().toString()))
                actionListener.onDownloadedClick();
            else if ("FailDownload".equalsIgnoreCase(getTag().toString()))
                actionListener.onFailDownloadClick();
            else if ("PlayingSound".equalsIgnoreCase(getTag().toString()))
                ; // no action while playing
        }
    }

    /*===============================================================
    CLASSES
    ===============================================================*/
    public interface DownloadActionListener {
        /**
         * One callback per tag except PlayingSound, each called from onClick on the thread that
         * delivers the click.
         */
        void onDownloadingClick();
        void onCancelClick();
        void onDownloadedClick();
        void onFailDownloadClick();
    }
}
