/*
 * Gives components the device's region code, read fresh from the current configuration on each
 * access, and a factory that builds the repository from a Context.
 */
package settings

import android.content.Context
import component.ComponentFactory

class SettingsRepository(private val context: Context) {
    /** The country of the device's first locale. */
    val regionCode: String
        get() = context.resources.configuration.locales[0].country

    companion object {
        @JvmField val FACTORY = object : ComponentFactory<SettingsRepository>() {
            override fun create(context: Context) = SettingsRepository(context)
        }
    }
}
