package unnamed;

/**
 * One named queue thread per concern, each created when the class loads.
 */
public abstract class ControllerThreads {
    /**
     * The fields are volatile, so a thread assigned here later is seen by every other thread.
     */
    public static volatile QueueThread chatroomControllerThread = new QueueThread("ChatroomControllerThread");
    public static volatile QueueThread messageControllerThread = new QueueThread("MessageControllerThread");
    public static volatile QueueThread commandControllerThread = new QueueThread("commandControllerThread");
    public static volatile QueueThread dbThread = new QueueThread("dbThread");
    public static volatile QueueThread messageDbThread = new QueueThread("messageDbThread");
    public static volatile QueueThread globalTask = new QueueThread("globalTask");
    public static volatile QueueThread logTask = new QueueThread("logTask");
    public static volatile QueueThread badgeThread = new QueueThread("badgeThread");
    public static volatile QueueThread uploadGallery = new QueueThread("UploadGallery");
    public static volatile QueueThread stickerQueue = new QueueThread("StickerQueue");
    public static volatile QueueThread contactQueue = new QueueThread("ContactQueue");
    public static volatile QueueThread liveStreamTask = new QueueThread("liveStreamTask");

    /*
     * Names some callers use for the threads above: each is the same thread, so one concern's
     * tasks stay in one queue whichever name posts them.
     */
    public static volatile QueueThread globalTaskThread = globalTask;
    public static volatile QueueThread messageThread = messageControllerThread;
    public static volatile QueueThread stickerQueueThread = stickerQueue;
    /** The chatroom thread: chatroom loads posted from intents run beside the other chatroom work. */
    public static volatile QueueThread instance = chatroomControllerThread;

    /**
     * Calls prepare on each listed thread in the order written.
     */
    public static void prepareAll() {
        chatroomControllerThread.prepare();
        messageControllerThread.prepare();
        commandControllerThread.prepare();
        messageDbThread.prepare();
        globalTask.prepare();
        logTask.prepare();
        badgeThread.prepare();
        uploadGallery.prepare();
        stickerQueue.prepare();
        contactQueue.prepare();
        liveStreamTask.prepare();
    }
}
