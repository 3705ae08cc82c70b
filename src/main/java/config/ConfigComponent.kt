package config

import android.content.Context
import component.ComponentFactory

class ConfigComponent {
    val config = Config()

    class Config {
        val tabConfig = TabConfig()
    }

    /** Whether the main screen's tabs follow the tab configuration; off until it is turned on. */
    class TabConfig {
        var isEnabled = false
    }

    companion object {
        @JvmField val FACTORY = object : ComponentFactory<ConfigComponent>() {
            override fun create(context: Context) = ConfigComponent()
        }
    }
}
