package logtype

/** Custom (non-click) analytics events. */
object CustomEvent {
    enum class Type { VIEW }
}
