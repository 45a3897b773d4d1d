package com.pelbenix.messenger.demo.cell;

/**
 * The message balloon: a tap selects or opens the message's options, a long press starts
 * selecting messages.
 */
public final class BalloonTouchCallback implements CellTouchListener.Callback {
    public final BaseCell cell;

    public BalloonTouchCallback(BaseCell cell) {
        this.cell = cell;
    }

    @Override
    public void onDoubleTap() {
    }

    @Override
    public void onClick() {
        cell.onClickCell();
    }

    @Override
    public void onLongClick() {
        cell.onLongClickCell();
    }
}
