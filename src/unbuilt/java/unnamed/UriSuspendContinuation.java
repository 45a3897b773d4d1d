/*
 * Continuation for a suspended DataRepository.resolve call. It holds the repository it resumes,
 * plus the request, callback, counters, path, title, id and Uri saved between resumptions.
 */
package unnamed;

import android.net.Uri;

public final class UriSuspendContinuation extends ContinuationImpl3 {
    public final DataRepository dataSource;
    public int index;
    public Object result;
    public ItemState request;
    public PendingItem callback;
    public int count;
    public String path;
    public String title;
    public Integer id;
    public int label;
    public int position;
    public Uri uri;

    public UriSuspendContinuation(DataRepository dataRepository, ContinuationImpl3 continuationImpl) {
        super(continuationImpl);
        this.dataSource = dataRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // This continuation goes second, after a zero and before two null arguments.
        return this.dataSource.resolve(0, this, null, null);
    }
}
