package jp.quatenex.line.androie.activity.setting.fragment

import android.app.Fragment

/** The settings screen of the profile's user id. */
@Suppress("DEPRECATION")
class SettingsProfileIDFragment : Fragment() {

    /** Hears how a user id registration asked for here ended: [error] is null on success. */
    fun interface UserIdRegisterCallback {
        fun onFinish(error: Throwable?)
    }
}
