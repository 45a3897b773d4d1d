/*
 * A Runnable that hands one stored list to one stored consumer when it runs, so the delivery can
 * be posted and happen later; the consumer and list are fixed at construction.
 */
package unnamed;

import java.util.List;

public final class ListCallbackRunner implements Runnable {

    public final ListConsumer callback;
    public final List items;

    public ListCallbackRunner(final ListConsumer listConsumer, final List list, final int n) {
        this.kind = n;
        this.callback = listConsumer;
        this.items = list;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        final List items = this.items;
        final ListConsumer callback = this.callback;
        // The 0 case and every other kind do the same thing, so kind does not change what run
        // does, and a null callback makes run do nothing.
        switch (kind) {
            default: {
                if (callback != null) {
                    callback.accept(items);
                }
                break;
            }
            case 0:
                if (callback != null) {
                    callback.accept(items);
                }
                break;
        }
        return;
    }

    public final int kind;
}
