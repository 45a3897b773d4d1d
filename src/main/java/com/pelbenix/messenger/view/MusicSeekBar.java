/*
 * A seek bar that, while audio plays, advances its own thumb with a linear animator and yields to
 * the user's drag. An internal listener installed by every constructor sets tracking and cancels
 * the animation when a drag starts. On release, it restarts the animation if MediaPlayerController
 * reports playing. Outside listeners are stored through the overridden setter and receive only
 * progress changes and stop-tracking calls. Detaching from the window cancels the animation and
 * attaching resumes it.
 */
package com.pelbenix.messenger.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.pelbenix.messenger.util.MediaPlayerController;

public class MusicSeekBar extends AppCompatSeekBar implements ValueAnimator.AnimatorUpdateListener {

    public SeekBar.OnSeekBarChangeListener seekBarListener;
    public ValueAnimator animator;
    /**
     * True between drag start and release. Any animation frame seen while it is set cancels the
     * animator.
     */
    public boolean tracking = false;
    public int currentAccount;
    /**
     * Records at detach time whether the animation was running, so the next attach knows to
     * restart it.
     */
    private boolean resumeOnAttach = false;

    public MusicSeekBar(Context context) {
        super(context);
        // Calls super's setter because the overridden one only stores the outside listener.
        // Progress set by the animator also reaches that listener, with fromUser false.
        super.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (seekBarListener != null) {
                    seekBarListener.onProgressChanged(seekBar, progress, fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                tracking = true;
                cancelAnimation();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                tracking = false;
                if (seekBarListener != null) {
                    seekBarListener.onStopTrackingTouch(seekBar);
                }
                MediaPlayerController player = MediaPlayerController.getInstance();
                if (player.isPlaying()) {
                    animateToEnd();
                }
            }
        });
        initAnimator();
    }

    public MusicSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Same internal wiring as the one-argument constructor.
        super.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (seekBarListener != null) {
                    seekBarListener.onProgressChanged(seekBar, progress, fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                tracking = true;
                cancelAnimation();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                tracking = false;
                if (seekBarListener != null) {
                    seekBarListener.onStopTrackingTouch(seekBar);
                }
                MediaPlayerController player = MediaPlayerController.getInstance();
                if (player.isPlaying()) {
                    animateToEnd();
                }
            }
        });
        initAnimator();
    }

    public MusicSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (seekBarListener != null) {
                    seekBarListener.onProgressChanged(seekBar, progress, fromUser);
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                tracking = true;
                cancelAnimation();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                tracking = false;
                if (seekBarListener != null)
                    seekBarListener.onStopTrackingTouch(seekBar);
                MediaPlayerController player = MediaPlayerController.getInstance();
                if (player.isPlaying()) {
                    animateToEnd();
                }
            }
        });
        initAnimator();
    }

    public final void cancelAnimation() {
        if (animator != null)
            animator.cancel();
    }

    /**
     * Created once per view. Its range and duration are set afresh by each animateToEnd.
     */
    public final void initAnimator() {
        animator = new ValueAnimator();
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(this);
    }

    /**
     * Progress units are treated as milliseconds: the animation lasts max minus progress. For
     * example, max 180000 and progress 60000 run for 120000 ms to the end. When progress equals
     * max, the duration is 0.
     */
    public final void animateToEnd() {
        animator.setIntValues(getProgress(), getMax());
        animator.setDuration(getMax() - getProgress());
        animator.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (resumeOnAttach) {
            resumeOnAttach = false;
            // Resumes only when no drag is under way and the player still plays, continuing from
            // the current progress.
            if (!tracking && MediaPlayerController.getInstance().isPlaying()) {
                animateToEnd();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Read before cancelAnimation, because after a cancel the animator no longer reports
        // running.
        resumeOnAttach = animator != null && animator.isRunning();
        cancelAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    public final void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener l) {
        // Only stores the listener. The internal one stays installed and forwards to it.
        seekBarListener = l;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // A frame arriving during a drag stops the animation, so it cannot move the thumb under
        // the user's finger.
        if(tracking){
            animation.cancel();
        }else {
            setProgress((Integer) animation.getAnimatedValue());
        }


    }

    public int getCurrentAccount() {
        return currentAccount;
    }

    /**
     * currentAccount is only stored and returned here.
     */
    public void setCurrentAccount(int currentAccount) {
        this.currentAccount = currentAccount;
    }
}
