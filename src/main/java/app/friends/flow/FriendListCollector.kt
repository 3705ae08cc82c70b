/*
 * Converts each search result into one FriendList for the Friends section, putting a header with
 * the item count first when items exist and carrying the query along.
 */
package app.friends.flow

import friendlist.FriendList
import friendlist.FriendSearchResult
import friendlist.SectionHeader
import jp.quatenex.line.androie.activity.oalist.OaListViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * 검색 결과 -> 목록 변환 FlowCollector
 */
class FriendListCollector(
    private val collector: FlowCollector<FriendList>,
    viewModel: OaListViewModel
) : FlowCollector<FriendSearchResult> {
    override suspend fun emit(value: FriendSearchResult) {
        val items = value.items
        // An empty query gives the Friends ordinal here; any non-empty query gives 0.
        val type = if (value.query.isEmpty()) FriendList.Section.Friends.ordinal else 0
        collector.emit(FriendList(
            FriendList.Section.Friends,
            buildList {
                // 항목이 있을 때만 섹션 헤더를 앞에 붙인다
                if (items.isNotEmpty()) {
                    // For example, three items produce four entries: this header carrying 3, then
                    // the three items.
                    add(SectionHeader(FriendList.Section.Friends.titleRes, items.size))
                }
                addAll(items)
            },
            value.query,
            1,
            type
        ))
    }
}
