package com.linecorp.wallet

import android.app.NotificationManager
import android.content.Context
import android.telephony.TelephonyManager
import badge.BadgeStore
import java.util.function.Supplier
import settings.SettingsRepository

/** What the wallet tab's badge (the mini tab's, where there is no wallet) depends on. */
class WalletBadgeSource(
    @JvmField val context: Context,
    @JvmField val badgeStore: BadgeStore,
    @JvmField val settingsProvider: Supplier<SettingsRepository>,
) {
    @JvmField val profileProvider = ProfileProvider()

    /** The user's profile: its region is the country of the SIM. */
    class Profile(@JvmField val regionCode: String)

    inner class ProfileProvider {
        fun getProfile() = Profile(context.getSystemService(TelephonyManager::class.java)!!.simCountryIso.uppercase())
    }

    /** Outside the wallet's regions the badge counts only while the app may notify the user. */
    fun isBadgeEnabled() = context.getSystemService(NotificationManager::class.java)!!.areNotificationsEnabled()
}
