package component

import android.content.Context

/** The app's components: each [ComponentFactory] builds one instance per application, on first use. */
object Components {
    private val instances = HashMap<Pair<Context, ComponentFactory<*>>, Any?>()

    @JvmStatic
    @Synchronized
    @Suppress("UNCHECKED_CAST")
    fun <T> get(context: Context, factory: ComponentFactory<T>): T {
        val application = context.applicationContext
        return instances.getOrPut(application to factory) { factory.create(application) } as T
    }
}
