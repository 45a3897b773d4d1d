package unnamed;

/**
 * A caller's step handed to the emoji processor, run once the emoji of its text are ready. The
 * caller's step may be null (the text views' short setFutureText), and then nothing is left to run.
 */
public final class RunnableCallback implements Runnable {
    public final Runnable runnable;

    public RunnableCallback(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        if (runnable != null) runnable.run();
    }
}
