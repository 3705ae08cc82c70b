/*
 * Parses a Long; null or non-numeric text gives defaultValue.
 */
package numbers

object NumberParser {
    @JvmStatic fun parseLong(defaultValue: Long, text: String?) = text?.toLongOrNull() ?: defaultValue
}
