package unnamed;

/**
 * The bitmap a round video's picture showed was recycled: the picture is loaded again.
 */
public final class RecycleTask implements Runnable {
    public final BitmapRecycler recycler;

    public RecycleTask(BitmapRecycler recycler, int kind) {
        this.recycler = recycler;
    }

    @Override
    public void run() {
        if (recycler != null) {
            recycler.reload();
        }
    }
}
