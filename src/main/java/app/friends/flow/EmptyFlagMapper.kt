/*
 * Each collect subscribes to the source anew and routes every result through EmptyFlagCollector
 * into the caller's collector.
 */
package app.friends.flow

import friendlist.FriendSearchResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 빈 상태 판단 flow
 */
class EmptyFlagMapper(private val source: Flow<FriendSearchResult>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(EmptyFlagCollector(collector))
    }
}
