/*
 * Tests OaListViewModel's flows over the official accounts that TalkServer holds. An empty query
 * emits one list: a header with the total count, then every account. A non-empty query first emits
 * an empty loading list, then the matches, which are found case-insensitively by substring.
 * isEmpty and isEmptyViewActive turn true only after a finished search with no matches.
 */
package jp.quatenex.line.androie.activity.oalist

import friendlist.FriendList
import friendlist.OfficialAccount
import friendlist.SectionHeader
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import talkserver.TalkServer

@RunWith(RobolectricTestRunner::class)
class OaListViewModelTest {

    init {
        // This init block runs before the property initializers below it, so the accounts exist
        // when the view model is created.
        TalkServer.start().officialAccounts.putAll(listOf("u1" to "Daily News", "u2" to "Weather", "u3" to "Daily Pay"))
    }
    private val viewModel = OaListViewModel()
    private val all = listOf(OfficialAccount("u1", "Daily News"), OfficialAccount("u2", "Weather"), OfficialAccount("u3", "Daily Pay"))

    /**
     * The timeout stops a test that waits for an emission that never comes.
     */
    @Test(timeout = 10_000)
    fun emptyQueryShowsEveryAccountUnderOneHeader() = runBlocking {
        val list = viewModel.friendList.first()
        assertEquals(listOf(SectionHeader(FriendList.Section.Friends.titleRes, 3)) + all, list.rows)
        assertEquals(false, viewModel.isEmpty.first())
        assertEquals(3, viewModel.count.first())
    }

    @Test(timeout = 10_000)
    fun searchReportsLoadingThenOnlyTheMatches() = runBlocking {
        viewModel.query.value = "daily"
        val (loading, found) = viewModel.friendList.take(2).toList()
        assertEquals(emptyList<Any>(), loading.rows)
        assertEquals(listOf(SectionHeader(FriendList.Section.Friends.titleRes, 2), all[0], all[2]), found.rows)
        // The loading list has no rows but is not reported as empty, and its count is 0.
        assertEquals(listOf(false, false), viewModel.isEmpty.take(2).toList())
        assertEquals(listOf(0, 2), viewModel.count.take(2).toList())
    }

    @Test(timeout = 10_000)
    fun searchWithoutMatchesShowsTheEmptyState() = runBlocking {
        viewModel.query.value = "zzz"
        assertEquals(emptyList<Any>(), viewModel.friendList.take(2).toList().last().rows)
        // Both empty flags are false while loading and true only once the search ends with
        // nothing.
        assertEquals(listOf(false, true), viewModel.isEmpty.take(2).toList())
        assertEquals(listOf(false, true), viewModel.isEmptyViewActive.take(2).toList())
        assertEquals(0, viewModel.count.take(2).toList().last())
    }

    @Test(timeout = 10_000)
    fun whitespaceQueryRunsASearch() = runBlocking {
        viewModel.query.value = " "
        // A single space is not treated as an empty query: loading comes first, then "Daily News"
        // and "Daily Pay", the only names that contain a space.
        assertEquals(emptyList<Any>(), viewModel.friendList.first().rows)
        val found = viewModel.friendList.take(2).toList().last()
        assertEquals(listOf(SectionHeader(FriendList.Section.Friends.titleRes, 2), all[0], all[2]), found.rows)
    }
}
