/*
 * Prefetch runs in a single posted pass: setPrefetchDistance records each view's scroll deltas and
 * posts this runnable once, guarded by postedTimeNs. run takes the latest drawing time of the
 * visible views as the frame deadline. prefetchFrame then turns every view's prefetch positions
 * into tasks, sorts them and binds each holder within the deadline, and prefetchNested handles
 * lists held inside prefetched items. PrefetchTask objects are pooled in tasks and cleared after
 * use, so the list can be longer than the current frame's work.
 */
package unnamed;

import android.view.View;

import androidx.core.os.TraceCompat;

import com.pelbenix.messenger.legacy.ui.Adapter;
import com.pelbenix.messenger.legacy.ui.ItemListAdapter;
import com.pelbenix.messenger.legacy.ui.Recycler;
import com.pelbenix.messenger.legacy.ui.RecyclerView;
import com.pelbenix.messenger.legacy.ui.ViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

/**
 * Prefetches view holders of the registered RecyclerViews in the time left before the next frame.
 */
public final class RecyclerPrefetcher implements Runnable {
    public static final ThreadLocal threadLocal = new ThreadLocal<RecyclerPrefetcher>();
    /**
     * Orders the tasks before they run. Cleared tasks have a null view and must sort after filled
     * ones, because the run loop stops at the first null view.
     */
    public static final VariantComparator taskComparator = new VariantComparator(4);
    /**
     * Added to the frame time, in nanoseconds, to form the deadline passed to prefetchFrame.
     */
    public long timeOffsetNs;
    /**
     * Non-zero while a run is posted and pending; run's finally block sets it back to 0.
     */
    public long postedTimeNs;
    public ArrayList views;
    public ArrayList tasks;

    /**
     * Positions sit in pairs of (position, distance), so the loop reads every even slot; a count
     * of 2 reads positions[0] and positions[2]. The state is set for a plain pass with no
     * pre-layout or measuring. The adapter must be an ItemListAdapter, whose item list gives the
     * item count.
     */
    public static void prefetchNested(final RecyclerView recyclerView, final long n) {
        if (recyclerView == null) {
            return;
        }
        final PrefetchRegistry registry = recyclerView.prefetchRegistry;
        registry.collectPrefetchPositions(recyclerView, true);
        if (registry.count != 0) {
            try {
                TraceCompat.beginSection("RV Nested Prefetch");
                final RecyclerState state = recyclerView.state;
                final Adapter adapter = recyclerView.adapter;
                state.layoutStep = 1;
                state.itemCount = ((ItemListAdapter)adapter).items.size();
                state.inPreLayout = false;
                state.trackOldChangeHolders = false;
                state.isMeasuring = false;
                for (int i = 0; i < registry.count * 2; i += 2) {
                    prefetchViewHolder(recyclerView, ((int[])registry.positions)[i], n);
                }
            }
            finally {
                TraceCompat.endSection();
            }
        }
    }

    /**
     * Returns null without work when a valid child already shows the position. Otherwise it gets a
     * holder before deadline n2 and returns it to the recycler at once, so it waits ready for
     * layout. Holders with the lowest flag bit set go through recycleView, and others go straight
     * to the pool.
     */
    public static ViewHolder prefetchViewHolder(final RecyclerView recyclerView, final int n, final long n2) {
        for (int childCount = recyclerView.childHelper.getUnfilteredChildCount(), i = 0; i < childCount; ++i) {
            final ViewHolder holder = RecyclerView.getChildViewHolderInt(recyclerView.childHelper.getUnfilteredChildAt(i));
            if (holder.position == n && !holder.isInvalid()) {
                return null;
            }
        }
        final Recycler recycler = recyclerView.recycler;
        ViewHolder h = recycler.tryGetViewHolderForPositionByDeadline(n, n2);
        if (h != null) {
            if ((h.flags & 0x1) != 0x0) {
                recycler.recycleView(h.itemView);
            }
            else {
                recycler.addViewHolderToRecycledViewPool(h, false);
            }
        }
        return h;
    }

    public final void setPrefetchDistance(final RecyclerView recyclerView, final int n, final int n2) {
        // Posts only for an attached view with no run pending; the deltas below are stored either
        // way and are read when the run happens.
        if (recyclerView.isAttached && this.postedTimeNs == 0L) {
            this.postedTimeNs = recyclerView.getNanoTime();
            recyclerView.post((Runnable)this);
        }
        final PrefetchRegistry registry = recyclerView.prefetchRegistry;
        registry.prefetchDx = n;
        registry.prefetchDy = n2;
    }

    /**
     * Two passes over the visible views: the first counts positions to size the task list, and the
     * second fills pooled tasks in order. velocity is |dx| + |dy|, and a task is immediate when
     * its distance is at most that. For example, dx 30 and dy -50 give 80, so an item 60 away
     * binds with no deadline (Long.MAX_VALUE), while one 100 away must finish before n.
     */
    public final void prefetchFrame(final long n) {
        final ArrayList tasks = this.tasks;
        final ArrayList views = this.views;
        final int size = views.size();
        int n2 = 0;
        int i;
        for (int j = 0; j < size; j = i) {
            final RecyclerView recyclerView = (RecyclerView)views.get(j);
            i = j;
            if (((View)recyclerView).getWindowVisibility() == 0) {
                final PrefetchRegistry registry = recyclerView.prefetchRegistry;
                registry.collectPrefetchPositions(recyclerView, false);
                n2 += registry.count;
                i = j;
            }
            ++i;
        }
        tasks.ensureCapacity(n2);
        int k = 0;
        int n3 = 0;
        while (k < size) {
            final RecyclerView recyclerView2 = (RecyclerView)views.get(k);
            int n4 = n3;
            if (((View)recyclerView2).getWindowVisibility() == 0) {
                final PrefetchRegistry registry2 = recyclerView2.prefetchRegistry;
                final int abs = Math.abs(registry2.prefetchDx);
                final int n5 = abs + Math.abs(registry2.prefetchDy);
                int n6 = 0;
                int n7 = n3;
                while (true) {
                    n4 = n7;
                    if (n6 >= registry2.count * 2) {
                        break;
                    }
                    PrefetchTask task;
                    // Reuses a pooled task when one exists and only allocates once the pool is
                    // used up.
                    if (n7 >= tasks.size()) {
                        task = new PrefetchTask();
                        tasks.add(task);
                    }
                    else {
                        task = (PrefetchTask)tasks.get(n7);
                    }
                    final int n8 = ((int[])registry2.positions)[n6 + 1];
                    boolean a = false;
                    if (n8 <= n5) {
                        a = true;
                    }
                    task.immediate = a;
                    task.viewVelocity = n5;
                    task.distanceToItem = n8;
                    task.view = recyclerView2;
                    task.position = ((int[])registry2.positions)[n6];
                    ++n7;
                    n6 += 2;
                }
            }
            ++k;
            n3 = n4;
        }
        Collections.sort(tasks, RecyclerPrefetcher.taskComparator);
        int n9 = 0;
        while (true) {
            final int size2 = tasks.size();
            boolean b = true;
            if (n9 >= size2) {
                break;
            }
            final PrefetchTask task = (PrefetchTask)tasks.get(n9);
            if (task.view == null) {
                // Stops at the first cleared task, the end of this frame's work.
                break;
            }
            try {
                if (!task.immediate) {
                    b = false;
                }
                ViewHolder h;
                if (b) {
                    h = prefetchViewHolder(task.view, task.position, Long.MAX_VALUE);
                }
                else {
                    h = prefetchViewHolder(task.view, task.position, n);
                }
                if (h != null && h.nestedRecyclerView != null) {
                    prefetchNested((RecyclerView)h.nestedRecyclerView.get(), n);
                }
            }
            catch (Exception e) {
                // A failing prefetch is logged and the loop moves on to the next task.
                e.printStackTrace();
            }
            // Clearing the task drops its view reference and marks it as the end point for later
            // runs.
            task.immediate = false;
            task.viewVelocity = 0;
            task.distanceToItem = 0;
            task.view = null;
            task.position = 0;
            ++n9;
        }
    }

    /**
     * Drawing time is in milliseconds, so 1000 ms becomes 1,000,000,000 ns plus timeOffsetNs. If
     * no view is visible the time stays 0 and nothing is prefetched. An exception while reading
     * the views stops the scan, which keeps the latest time found so far.
     */
    @Override
    public final void run() {
        final ArrayList views = this.views;
        try {
            TraceCompat.beginSection("RV Prefetch");
            if (!views.isEmpty()) {
                final int size = views.size();
                int i = 0;
                long n = 0L;
                while (i < size) {
                    try {
                        final View view = (RecyclerView)views.get(i);
                        if (view.getWindowVisibility() == 0) {
                            n = Math.max(view.getDrawingTime(), n);
                        }
                        ++i;
                        continue;
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    break;
                }
                if (n == 0L) {
                    return;
                }
                prefetchFrame(TimeUnit.MILLISECONDS.toNanos(n) + this.timeOffsetNs);
                return;
            }
        }
        finally {
            // Reset even on early return or failure, so the next setPrefetchDistance can post
            // again.
            this.postedTimeNs = 0L;
            TraceCompat.endSection();
        }
    }
}
