/*
 * Carries the new title, version, kind, flags and end time of one showcase and turns them into
 * ContentValues for a database update.
 */
package values

import android.content.ContentValues
import columns.ShowcaseColumns
import sticker.ShowcaseFlags
import sticker.ShowcaseKind

/** The values an update of one showcase (keyed on its showcaseId) writes. */
data class ShowcaseValues(
    val title: String,
    val version: Long,
    val kind: ShowcaseKind,
    val flags: ShowcaseFlags,
    val endTime: Long
) {
    /**
     * The id is not among the values; kind and flags are written as their integer dbValue.
     */
    fun toContentValues(): ContentValues = ContentValues().apply {
        put(ShowcaseColumns.showcaseTitle.name, title)
        put(ShowcaseColumns.showcaseVersion.name, version)
        put(ShowcaseColumns.showcaseKind.name, kind.dbValue)
        put(ShowcaseColumns.showcaseFlags.name, flags.dbValue)
        put(ShowcaseColumns.showcaseEndTime.name, endTime)
    }
}
