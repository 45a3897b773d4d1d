package unnamed;

/**
 * Start-up work that every activity posts once the app object is initialised (BaseActivity, on the
 * main thread), and the main screen again on the global queue once an account is logged in: it
 * brings up the controllers' queue threads (ControllerThreads), so the first chatroom, message or
 * contact task of the run does not wait for its thread to start. Preparing a thread that already
 * runs does nothing, so posting it again is harmless.
 */
public final class StartupTask implements Runnable {
    @Override
    public final void run() {
        ControllerThreads.prepareAll();
    }
}
