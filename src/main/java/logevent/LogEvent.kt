package logevent

import logtype.CustomEvent

/** An analytics event: what happened to which target of which screen, with its params. */
sealed class LogEvent {
    data class Click(
        val screen: String,
        val target: String,
        val action: String,
        val map: Map<String, String>
    ) : LogEvent()

    data class Custom(
        val screen: String,
        val target: String,
        val type: CustomEvent.Type,
        val map: Map<String, String>
    ) : LogEvent()
}
