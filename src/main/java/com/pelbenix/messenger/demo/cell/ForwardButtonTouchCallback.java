package com.pelbenix.messenger.demo.cell;

/**
 * The forward icon in a read-only chat's footer: a tap opens the forward dialog for the message;
 * a long press starts selecting, as on the balloon.
 */
public final class ForwardButtonTouchCallback implements CellTouchListener.Callback {
    public final BaseCell cell;

    public ForwardButtonTouchCallback(BaseCell cell) {
        this.cell = cell;
    }

    @Override
    public void onDoubleTap() {
    }

    @Override
    public void onClick() {
        if (cell.chatMode.fragment.isSelectionMode) {
            cell.onClickCell();
        } else {
            cell.chatMode.fragment.showForwardDialog(cell.message);
        }
    }

    @Override
    public void onLongClick() {
        cell.onLongClickCell();
    }
}
