package unnamed

import androidx.paging.PagingSource
import com.pelbenix.messenger.mvvm.core.data.db.AccountDatabase

suspend fun PagingLoadCoroutine(
    source: AccountPagingSource, loadParams: PagingSource.LoadParams<Any>
): PagingSource.LoadResult<Any, Any> {
    // Runs on every load, before either path, against the database of the account that is current
    // at that moment.
    source.observer.registerIfNecessary(AccountDatabase.getInstance(source.context, UserStore.currentAccount()))
    // -1 means no item count is known yet, so an initial load is needed
    when (val get = source.itemCount.get()) {
        -1 -> return AccountPagingSource.initialLoad(source, loadParams)
        else -> return AccountPagingSource.nonInitialLoad(source, loadParams, get)
    }
}
