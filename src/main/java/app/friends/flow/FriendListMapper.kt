/*
 * Exposes search results as FriendList values: each collect subscribes to the source and hands
 * every result to a new FriendListCollector together with the view model.
 */
package app.friends.flow

import friendlist.FriendList
import friendlist.FriendSearchResult
import jp.quatenex.line.androie.activity.oalist.OaListViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 검색 결과 -> 목록 변환 Flow
 */
class FriendListMapper(
    private val source: Flow<FriendSearchResult>,
    private val viewModel: OaListViewModel
) : Flow<FriendList> {
    override suspend fun collect(collector: FlowCollector<FriendList>) {
        source.collect(FriendListCollector(collector, viewModel))
    }
}
