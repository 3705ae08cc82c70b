package app.friends.flow

import friendlist.FriendSearchResult
import jp.quatenex.line.androie.activity.oalist.OaListViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

/**
 * 검색 결과 flow block: reports loading, then the items whose name contains [query], case ignored.
 * [completion] is the slot of the compiled lambda that this block stands for; a new block gets null.
 */
class SearchResultsBlock(
    private val query: String,
    private val viewModel: OaListViewModel,
    @Suppress("unused") private val completion: Continuation<Unit>?
) : suspend (FlowCollector<FriendSearchResult>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<FriendSearchResult>) {
        collector.emit(FriendSearchResult(query, emptyList(), isLoading = true))
        val items = viewModel.allItemsFlow.first().filter { it.name.contains(query, ignoreCase = true) }
        collector.emit(FriendSearchResult(query, items, isLoading = false))
    }
}
