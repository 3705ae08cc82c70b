package jp.quatenex.line.androie.activity.oalist

import app.friends.flow.ActiveFlagMapper
import app.friends.flow.CountMapper
import app.friends.flow.EmptyFlagMapper
import app.friends.flow.FriendListMapper
import app.friends.flow.SearchQueryFlow
import friendlist.FriendList
import friendlist.OfficialAccount
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import talkserver.TalkServer

/**
 * The official-account list screen: the text typed in [query] runs through [SearchQueryFlow], and
 * its results give the rows, the empty-state flags and the count that the screen shows.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class OaListViewModel {
    val query = MutableStateFlow("")

    /** The user's official accounts, read from the talk server on each collect. */
    val allItemsFlow: Flow<List<OfficialAccount>> = flow {
        emit(TalkServer.connect().getOfficialAccounts().map { (mid, name) -> OfficialAccount(mid, name) })
    }

    private val results = query.flatMapLatest(SearchQueryFlow(this)::invoke)

    val friendList: Flow<FriendList> = FriendListMapper(results, this)
    val isEmpty: Flow<Boolean> = EmptyFlagMapper(results)
    val isEmptyViewActive: Flow<Boolean> = ActiveFlagMapper(results)
    val count: Flow<Int> = CountMapper(results.map { it.items })
}
