package friendlist

import androidx.annotation.StringRes
import jp.quatenex.line.androie.R

/** A row of the list: a [SectionHeader] or an item. */
interface FriendListRow

/** The rows that the list screen shows for [query]; [type] is the list type. */
data class FriendList(
    val section: Section,
    val rows: List<FriendListRow>,
    val query: String,
    val sectionCount: Int,
    val type: Int
) {
    enum class Section(@StringRes val titleRes: Int) {
        Friends(R.string.friend_list_section_friends)
    }
}

/** The header of a section: its title and how many items follow it. */
data class SectionHeader(@StringRes val titleRes: Int, val count: Int) : FriendListRow
