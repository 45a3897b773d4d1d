package unnamed;

import com.pelbenix.messenger.demo.cell.ImageCellBinder;

/**
 * A picture finished downloading: its cell shows the full picture instead of the thumbnail.
 */
public final class ImageRefreshTask implements Runnable {
    public final ImageCellBinder binder;

    public ImageRefreshTask(ImageCellBinder binder) {
        this.binder = binder;
    }

    @Override
    public void run() {
        if (binder != null) {
            binder.refresh();
        }
    }
}
