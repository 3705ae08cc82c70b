package theme

class ThemeInfo(@JvmField val id: String, val version: Long) {
    companion object {
        /** The theme the app shows: its built-in one. */
        @JvmField val CURRENT = ThemeInfo("default", 1)
    }
}
