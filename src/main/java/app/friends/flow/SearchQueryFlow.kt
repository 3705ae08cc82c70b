package app.friends.flow

import friendlist.FriendSearchResult
import jp.quatenex.line.androie.activity.oalist.OaListViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

/**
 * 친구 검색 쿼리 플로우 변환기
 * - 쿼리가 비어 있으면 기본 목록 flow
 * - 값이 있으면 검색 결과 flow
 */
class SearchQueryFlow(
    private val viewModel: OaListViewModel,
) {
    /**
     * An empty query shows the full list. Any other text, even whitespace, runs a search. Both
     * branches are cold and rebuilt on each collect.
     */
    operator fun invoke(query: String): Flow<FriendSearchResult> =
        if (query.isEmpty()) {
            flow { emitAll(EmptyQueryFlow(viewModel.allItemsFlow)) }
        } else {
            flow { emitAll(flow(SearchResultsBlock(query, viewModel, null))) }
        }
}
