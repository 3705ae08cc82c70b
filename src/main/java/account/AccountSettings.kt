/*
 * Keeps the registered and suspended flags in the private "account" preferences; missing keys read
 * as false, and apply() saves each write in the background.
 */
package account

import android.content.Context

/** The state of this device's account, kept across starts. */
class AccountSettings(context: Context) {
    private val preferences = context.getSharedPreferences("account", Context.MODE_PRIVATE)

    var isRegistered: Boolean
        get() = preferences.getBoolean("registered", false)
        set(value) = preferences.edit().putBoolean("registered", value).apply()

    var isSuspended: Boolean
        get() = preferences.getBoolean("suspended", false)
        set(value) = preferences.edit().putBoolean("suspended", value).apply()
}
