package com.pelbenix.messenger.demo.cell;

/**
 * The row around the balloon: while messages are being selected a tap anywhere on the row toggles
 * its message; a long press starts selecting, as on the balloon.
 */
public final class CellRootTouchCallback implements CellTouchListener.Callback {
    public final BaseCell cell;

    public CellRootTouchCallback(BaseCell cell) {
        this.cell = cell;
    }

    @Override
    public void onDoubleTap() {
    }

    @Override
    public void onClick() {
        if (cell.chatMode.fragment.isSelectionMode) {
            cell.onClickCell();
        }
    }

    @Override
    public void onLongClick() {
        cell.onLongClickCell();
    }
}
