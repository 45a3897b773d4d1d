/*
 * Scrolls a lazy list back to its first row when the paged data it shows has any items in its
 * current snapshot. Both kind values behave the same. invoke clones the instance through create,
 * keeping items, listState and kind, and runs invokeSuspend. invokeSuspend starts
 * animateScrollToItem(0); if that suspends, it returns the suspension marker with label set to 1,
 * so the resume just finishes. With an empty snapshot nothing is scrolled and the step completes
 * at once with unit.
 */
package unnamed

import androidx.compose.foundation.lazy.LazyListState
import androidx.paging.compose.LazyPagingItems
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

class ScrollToFirstItem(
    @JvmField val items: LazyPagingItems<*>,
    @JvmField val listState: LazyListState,
    completion: Continuation2?,
    @JvmField val kind: Int
) : ListenerConfig(2, completion), BinaryFunction {
    /**
     * 0 before the scroll is started and 1 while waiting for it to finish; other values are
     * rejected as an illegal state.
     */
    @JvmField
    var label = 0

    override fun create(value: Any?, completion: Continuation2?): Continuation2 {
        return when (kind) {
            0 -> ScrollToFirstItem(items, listState, completion, 0)
            else -> ScrollToFirstItem(items, listState, completion, 1)
        }
    }

    override fun invoke(first: Any?, second: Any?): Any? {
        return when (kind) {
            0 -> {
                (create(first, second as Continuation2?) as ScrollToFirstItem)
                    .let { it.invokeSuspend(UnitValue.INSTANCE) }
            }

            else -> {
                (create(first, second as Continuation2?) as ScrollToFirstItem)
                    .let { it.invokeSuspend(UnitValue.INSTANCE) }
            }
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        var outcome: Any? = UnitValue.INSTANCE
        return when (kind) {
            0 -> {
                val suspended = SuspendState.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label == 1) {
                        ResultUtils.checkResult(result)
                    } else {
                        ErrorUtils.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultUtils.checkResult(result)
                    // When the current snapshot is empty there is no row 0 to scroll to, so the
                    // scroll position is left alone.
                    if (items.itemSnapshotList.isNotEmpty()) {
                        label = 1
                        // The scroll runs directly in this continuation; when it completes without
                        // suspending, outcome stays unit.
                        val scrolled = (suspend { listState.animateScrollToItem(0) })
                            .startCoroutineUninterceptedOrReturn(this)
                        if (scrolled === suspended) {
                            outcome = suspended
                        }
                    }
                }
                outcome
            }

            else -> {
                val suspended = SuspendState.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label == 1) {
                        ResultUtils.checkResult(result)
                    } else {
                        ErrorUtils.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultUtils.checkResult(result)
                    if (items.itemSnapshotList.isNotEmpty()) {
                        label = 1
                        val scrolled = (suspend { listState.animateScrollToItem(0) })
                            .startCoroutineUninterceptedOrReturn(this)
                        if (scrolled === suspended) {
                            outcome = suspended
                        }
                    }
                }
                outcome
            }
        }
    }
}
