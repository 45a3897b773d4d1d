package com.pelbenix.messenger.demo.cell;

/**
 * The "forwarded from" line is part of the balloon: its taps and long press are the balloon's.
 */
public final class ForwardTouchCallback implements CellTouchListener.Callback {
    public final BaseCell cell;

    public ForwardTouchCallback(BaseCell cell) {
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
