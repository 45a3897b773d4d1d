package unnamed;

/**
 * StickerPackManager's static side: one manager per account, made on first use and kept in
 * StickerPackManager.instances, which the sticker strip and panels read directly.
 */
public final class StickerPackManagerCompanion {
    /**
     * Double-checked locking on the volatile array: a manager is made once per account, even when
     * the chat screen and the sticker queue ask for it at the same time.
     */
    public final StickerPackManager getInstance(int account) {
        StickerPackManager manager = StickerPackManager.instances[account];
        if (manager == null) {
            synchronized (StickerPackManager.class) {
                manager = StickerPackManager.instances[account];
                if (manager == null) {
                    manager = new StickerPackManager(account);
                    StickerPackManager.instances[account] = manager;
                }
            }
        }
        return manager;
    }
}
