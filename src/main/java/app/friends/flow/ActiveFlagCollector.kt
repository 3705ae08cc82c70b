/*
 * Forwards one Boolean per search result to the wrapped collector, in arrival order.
 */
package app.friends.flow

import friendlist.FriendSearchResult
import kotlinx.coroutines.flow.FlowCollector

/** 빈 상태 판단 */
class ActiveFlagCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<FriendSearchResult> {
    override suspend fun emit(value: FriendSearchResult) {
        // True only for a finished search with a non-empty query and no items.
        collector.emit(!value.isLoading && value.items.isEmpty() && value.query.isNotEmpty())
    }
}
