/*
 * Names a theme by id and version; CURRENT is the default theme.
 */
package theme

class ThemeInfo(@JvmField val id: String, val version: Long) {
    companion object {
        @JvmField val CURRENT = ThemeInfo("default", 1)
    }
}
