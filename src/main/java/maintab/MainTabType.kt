/*
 * Lists the tab types, in a fixed declaration order.
 */
package maintab

enum class MainTabType { TIMELINE, SQUARE, CALL_HISTORY, WALLET, COMMERCE_TW }
