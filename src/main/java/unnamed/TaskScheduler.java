package unnamed;

/**
 * Runs one-off jobs (migrations, chat reloads) on a thread of their own, one after another, so a
 * long job never holds up the message or chat queues.
 */
public final class TaskScheduler {
    public static final TaskScheduler instance = new TaskScheduler();

    private final QueueThread thread = new QueueThread("TaskScheduler");

    private TaskScheduler() {
    }

    public static void schedule(Runnable task) {
        instance.schedule(task, 0);
    }

    /** Runs the task after the given delay in milliseconds (0 runs it next). */
    public void schedule(Runnable task, long delayMillis) {
        thread.post(task, delayMillis);
    }
}
