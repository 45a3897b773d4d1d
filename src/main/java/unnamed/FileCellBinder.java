/*
 * Adds one title row to a file message cell: the file's name, and its short formatted size when
 * that is known and positive.
 */
package unnamed;

import android.text.format.Formatter;

import com.pelbenix.messenger.demo.cell.BaseCell;
import com.pelbenix.messenger.demo.cell.CellViews;

/**
 * A file message: the file's name and size beside the download button.
 */
public final class FileCellBinder {
    public final BaseCell cell;

    public FileCellBinder(BaseCell cell) {
        this.cell = cell;
    }

    public void bind() {
        // A missing file model or a size of zero leaves the size text empty.
        long size = cell.message.fileModel != null ? cell.message.fileModel.getSize() : 0;
        CellViews.addTitleRow(cell, CellViews.fileName(cell.message),
                size > 0 ? Formatter.formatShortFileSize(cell.getContext(), size) : "", CellViews.AFTER_BUTTON);
    }
}
