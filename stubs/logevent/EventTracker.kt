// Stand-in for the analytics SDK's event tracker and the analytics receiver behind it:
// it keeps every event it is sent, in order.
package logevent

class EventTracker {
    val received = mutableListOf<LogEvent>()

    fun send(event: LogEvent) {
        received += event
    }
}
