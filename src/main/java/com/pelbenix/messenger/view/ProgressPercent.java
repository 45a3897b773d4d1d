/*
 * A frame that stacks a 54-by-54 circular progress and a centred icon over the download
 * background. It starts with the progress hidden, the download icon shown, the tag CancelDownload
 * and itself as click listener. setProgress and getProgress pass values to and from the
 * ProgressCircular.
 */
package com.pelbenix.messenger.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelbenix.messenger.components.ProgressCircular;
import com.pelbenix.messenger.util.AndroidUtilities;
import com.pelbenix.nasimrezvan.R;

public class ProgressPercent extends FrameLayout implements View.OnClickListener {

    /*===============================================================
    VARIABLES
    ===============================================================*/
    public ProgressCircular progressView;
    public ImageView iconView;

    /*===============================================================
    CONSTRUCTORS
    ===============================================================*/
    public ProgressPercent(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public ProgressPercent(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ProgressPercent(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /*===============================================================
    STANDARD METHODS
    ===============================================================*/
    public final void initViews(Context context){
        this.setBackground(AndroidUtilities.getDrawable(context, R.drawable.download_background));
        progressView = new ProgressCircular(context, null);
        iconView = new ImageView(context);
        // The 54 goes through AndroidUtilities.dp before being used as the width and height.
        LayoutParams layoutParams = new LayoutParams(AndroidUtilities.dp(54), AndroidUtilities.dp(54));
        layoutParams.gravity = Gravity.CENTER;
        // The progress is added before the icon, so the icon draws on top of it.
        addView(progressView, layoutParams);
        // The icon gets a new LayoutParams object rather than reusing the progress view's
        // instance.
        layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        addView(iconView,layoutParams);
        progressView.setClickable(false);
        iconView.setClickable(false);
        // The progress starts hidden, and setProgress changes its value but not its visibility.
        progressView.setVisibility(GONE);
        iconView.setImageResource(R.drawable.ic_download);
        // The tag is the state string that onClick compares, ignoring case.
        setTag("CancelDownload");
        setOnClickListener(this);
    }

    /*===============================================================
    GETTERS AND SETTERS
    ===============================================================*/
    public void setProgress(float value){
        // Rounds to the nearest int, so 12.6 becomes 13, and updates the view on the calling
        // thread with no posting, so it belongs on the UI thread.
        progressView.setProgress(Math.round(value));
    }

    public float getProgress(){
        return progressView.getProgress();
    }

    /*===============================================================
    INTERFACE AND CALLBACKS
    ===============================================================*/
    @Override
    public final void onClick(View v) {
        if ("Downloading".equalsIgnoreCase(getTag().toString()))
            throw new NullPointerException();
        else if ("CancelDownload".equalsIgnoreCase(getTag().toString()))
            throw new NullPointerException();
        else if ("Downloaded".equalsIgnoreCase(getTag().toString()))
            throw new NullPointerException();
        else if ("FailDownload".equalsIgnoreCase(getTag().toString()))
            throw new NullPointerException();
    }
}
