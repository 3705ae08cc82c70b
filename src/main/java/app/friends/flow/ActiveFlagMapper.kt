/*
 * Wraps the source flow so each collection subscribes to it anew and maps every result through
 * ActiveFlagCollector.
 */
package app.friends.flow

import friendlist.FriendSearchResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 빈 상태 판단 flow
 */
class ActiveFlagMapper(private val source: Flow<FriendSearchResult>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(ActiveFlagCollector(collector))
    }
}
