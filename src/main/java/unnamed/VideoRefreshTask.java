package unnamed;

/**
 * A video finished downloading: its cell shows the frame of the local file and plays it on tap.
 */
public final class VideoRefreshTask implements Runnable {
    public final VideoCellBinder binder;

    public VideoRefreshTask(VideoCellBinder binder, int kind) {
        this.binder = binder;
    }

    @Override
    public void run() {
        if (binder != null) {
            binder.refresh();
        }
    }
}
