/*
 * Animator listener for the page that slides in in switchToSlide. It makes the page visible as
 * soon as the animation starts, while the page is still off-screen, so the page appears only by
 * sliding in. The other events are ignored.
 */
package com.pelbenix.messenger.activity;

import android.animation.Animator;
import android.view.View;

import com.pelbenix.messenger.gallery_picker.components.SlideView;

public final class ViewShowListener implements Animator.AnimatorListener {
    public final SlideView view;

    public ViewShowListener(SlideView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        this.view.setVisibility(View.VISIBLE);
    }
}
