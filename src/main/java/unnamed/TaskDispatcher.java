package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * The app's shared task queues. Each background queue is one thread that runs its tasks in the
 * order posted, so the work of one concern (messages, users, chats, storage...) never races
 * itself; {@link #main} runs tasks on the main thread.
 */
public final class TaskDispatcher {
    /** Posts to the main thread, for work that touches views. */
    public static final Handler main = new Handler(Looper.getMainLooper());

    /** Start-up and other app-wide work. */
    public static final QueueThread globalQueue = new QueueThread("globalQueue");
    public static final QueueThread messageQueue = new QueueThread("messageQueue");
    public static final QueueThread userQueue = new QueueThread("userQueue");
    public static final QueueThread chatQueue = new QueueThread("chatQueue");
    /** File and database writes. */
    public static final QueueThread storageQueue = new QueueThread("storageQueue");
    /** Parsing of server replies. */
    public static final QueueThread networkQueue = new QueueThread("networkQueue");
    /** Message search; a new search cancels the pending one here. */
    public static final QueueThread searchQueue = new QueueThread("searchQueue");

    /** Names some callers use for the global queue: the same thread. */
    public static final QueueThread instance = globalQueue;
    public static final QueueThread background = globalQueue;

    private TaskDispatcher() {
    }
}
