package com.pelbenix.messenger.demo.cell;

import unnamed.ChatAdapter;

/**
 * The resend icon beside a message that failed to go out: a tap queues it again; a long press
 * starts selecting, as on the balloon.
 */
public final class ResendTouchCallback implements CellTouchListener.Callback {
    public final BaseCell cell;

    public ResendTouchCallback(BaseCell cell) {
        this.cell = cell;
    }

    @Override
    public void onDoubleTap() {
    }

    @Override
    public void onClick() {
        ((ChatAdapter.CellListener) cell.listener).resend(cell);
    }

    @Override
    public void onLongClick() {
        cell.onLongClickCell();
    }
}
