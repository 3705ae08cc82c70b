/*
 * Keeps small values in the private "general_kv" preferences file under each GeneralKey's name,
 * reached through the application instance.
 */
package jp.quatenex.line.androie.db.generalkv.dao

import android.content.Context
import jp.quatenex.line.androie.LineApplication

enum class GeneralKey { FRIEND_REQUESTS_NEW_RECEIVE_TIME, FRIEND_REQUESTS_NEW_FLAG }

/** Small values the app keeps across starts, one for each [GeneralKey]. */
object GeneralKeyValueCacheDao {
    /**
     * A getter, so the preferences are looked up again on each call.
     */
    private val preferences get() = LineApplication.instance.getSharedPreferences("general_kv", Context.MODE_PRIVATE)

    /**
     * apply() updates memory at once and writes to disk in the background.
     */
    @JvmStatic fun putLong(key: GeneralKey, value: Long) = preferences.edit().putLong(key.name, value).apply()

    @JvmStatic fun putInt(key: GeneralKey, value: Int) = preferences.edit().putInt(key.name, value).apply()

    @JvmStatic fun getInt(key: GeneralKey, defaultValue: Int) = preferences.getInt(key.name, defaultValue)
}
