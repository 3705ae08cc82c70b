package app.friends.flow

import friendlist.FriendSearchResult
import friendlist.OfficialAccount
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 기본 목록 flow: every item, as the finished result of the empty query.
 */
class EmptyQueryFlow(private val source: Flow<List<OfficialAccount>>) : Flow<FriendSearchResult> {
    override suspend fun collect(collector: FlowCollector<FriendSearchResult>) {
        source.collect { items -> collector.emit(FriendSearchResult("", items, isLoading = false)) }
    }
}
