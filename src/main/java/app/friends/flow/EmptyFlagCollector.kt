/*
 * Emits, per search result, whether a finished, non-empty query found nothing; an empty query
 * gives false even with no items.
 */
package app.friends.flow

import friendlist.FriendSearchResult
import kotlinx.coroutines.flow.FlowCollector

/** 빈 상태 판단 flow */
class EmptyFlagCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<FriendSearchResult> {
    override suspend fun emit(value: FriendSearchResult) {
        val isEmpty = !value.isLoading && value.items.isEmpty() && value.query.isNotEmpty()
        collector.emit(isEmpty)
    }
}
