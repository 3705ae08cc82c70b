/*
 * Stores whether the user owns each sticker package as one boolean per package id in the private
 * "application" preferences.
 */
package settings

import android.content.Context

/** The app's own settings, kept across starts. */
class ApplicationPrefSettings(context: Context) {
    private val preferences = context.getSharedPreferences("application", Context.MODE_PRIVATE)

    /**
     * An id that was never set reads as not owned.
     */
    fun isStickerPackageOwned(packageId: Long) = preferences.getBoolean("sticker.owned.$packageId", false)

    fun setStickerPackageOwned(packageId: Long, owned: Boolean) =
        preferences.edit().putBoolean("sticker.owned.$packageId", owned).apply()
}
