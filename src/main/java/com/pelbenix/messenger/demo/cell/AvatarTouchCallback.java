package com.pelbenix.messenger.demo.cell;

import unnamed.ChatAdapter;

/**
 * The sender's avatar beside an incoming message: a tap goes to the cell listener.
 */
public final class AvatarTouchCallback implements CellTouchListener.Callback {
    public final BaseCell cell;

    public AvatarTouchCallback(BaseCell cell) {
        this.cell = cell;
    }

    @Override
    public void onDoubleTap() {
    }

    @Override
    public void onClick() {
        ((ChatAdapter.CellListener) cell.listener).onAvatarClick(cell);
    }

    @Override
    public void onLongClick() {
        cell.onLongClickCell();
    }
}
