/*
 * Holds an immutable width and height as plain fields that Java reads without getters.
 */
package imaging

class Size(@JvmField val width: Int, @JvmField val height: Int)
