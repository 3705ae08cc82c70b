package preference

import android.content.Context
import android.content.SharedPreferences
import settingkey.SettingKey

/** The app's settings, kept as strings in the app's preferences; callers' Context is not needed. */
class SettingStore private constructor(private val preferences: SharedPreferences) {

    fun getString(context: Context?, key: SettingKey, defaultValue: String?): String? = preferences.getString(key.name, defaultValue)

    fun setString(context: Context?, key: SettingKey, value: String) = preferences.edit().putString(key.name, value).apply()

    /** A missing, cleared ("") or non-numeric value reads as [defaultValue]. */
    fun getLong(key: SettingKey, defaultValue: Long): Long = preferences.getString(key.name, null)?.toLongOrNull() ?: defaultValue

    companion object {
        @Volatile
        private var instance: SettingStore? = null

        @JvmStatic
        fun init(context: Context) {
            instance = SettingStore(context.applicationContext.getSharedPreferences("settings", Context.MODE_PRIVATE))
        }

        @JvmStatic
        fun getInstance() = instance!!
    }
}
