/*
 * Resumption state for PagingDataSource.load. It holds the source, a loadParams slot, label and
 * result. Resuming stores the result, sets the sign bit of label, and calls the static load with
 * null params and this object.
 */
package unnamed;

import androidx.paging.PagingSource;

public final class LoadPageContinuation extends ContinuationImpl3 {

    public final PagingDataSource source;
    public int label;
    public PagingSource.LoadParams loadParams;
    public Object result;

    public LoadPageContinuation(PagingDataSource pagingDataSource, ContinuationImpl3 continuationImpl3) {
        super(continuationImpl3);
        this.source = pagingDataSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return PagingDataSource.load(this.source, null, this);
    }
}
