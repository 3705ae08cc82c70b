/*
 * Builds a component from a Context, and Components calls it once per application.
 */
package component

import android.content.Context

abstract class ComponentFactory<T> {
    abstract fun create(context: Context): T
}
