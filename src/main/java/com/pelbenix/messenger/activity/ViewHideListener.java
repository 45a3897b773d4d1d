/*
 * Animator listener for the page that slides out in switchToSlide. When the animation ends it
 * hides the page and sets its X back to 0, so the page is in position the next time it is shown.
 * The other three events are ignored.
 */
package com.pelbenix.messenger.activity;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.view.View;

import com.pelbenix.messenger.gallery_picker.components.SlideView;

public final class ViewHideListener implements Animator.AnimatorListener {
    public final SlideView view;

    public ViewHideListener(SlideView view) {
        this.view = view;
    }

    @SuppressLint("NewApi")
    @Override
    public final void onAnimationEnd(Animator animator) {
        View view = this.view;
        view.setVisibility(View.GONE);
        view.setX(0.0F);
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }
}
