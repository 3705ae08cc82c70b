package tabitem

import android.widget.TextView
import maintab.MainTabType

class TabItem(private val type: MainTabType, @JvmField val view: TextView) {
    /** Shown beside the tab's name: "" for none, "N" for new, a count, or a live mark. */
    var badge = ""
        set(value) {
            field = value
            view.text = "$type $value".trim()
        }

    init {
        badge = ""
    }

    fun setNew(visible: Boolean) {
        badge = if (visible) "N" else ""
    }

    fun setCount(count: Int) {
        badge = if (count > 0) count.toString() else ""
    }
}
