/*
 * Gives Java callers the single AppStateManager object through getInstance.
 */
package appstate

object AppStateManager {
    @JvmStatic
    fun getInstance() = this
}
