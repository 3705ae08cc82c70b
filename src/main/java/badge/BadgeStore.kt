package badge

import android.content.Context
import component.ComponentFactory
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** One tab's badge flag, kept in the app's preferences under [name]; [badge] tells each change. */
class BadgeStore(context: Context, private val name: String) {
    private val preferences = context.getSharedPreferences("badges", Context.MODE_PRIVATE)
    private val state = MutableStateFlow(preferences.getBoolean(name, false))

    val badge: StateFlow<Boolean>
        get() = state

    fun hasBadge() = state.value

    fun setBadge(visible: Boolean) {
        preferences.edit().putBoolean(name, visible).apply()
        state.value = visible
    }

    companion object {
        @JvmField val WALLET = factory("wallet")

        @JvmField val COMMERCE_TW = factory("commerce_tw")

        /** Set while a short live is on air, for the timeline tab. */
        @JvmField val TIMELINE_LIVE_SHORT = factory("timeline_live_short")

        /** Set while a super live is on air, for the timeline tab. */
        @JvmField val TIMELINE_LIVE_SUPER = factory("timeline_live_super")

        private fun factory(name: String) = object : ComponentFactory<BadgeStore>() {
            override fun create(context: Context) = BadgeStore(context, name)
        }
    }
}
