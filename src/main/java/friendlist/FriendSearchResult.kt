package friendlist

/** What a query found so far: nothing while [isLoading], then the matching [items]. */
data class FriendSearchResult(val query: String, val items: List<OfficialAccount>, val isLoading: Boolean)

/** An official account that the user has added. */
data class OfficialAccount(val mid: String, val name: String) : FriendListRow
