package logevent

/** The params every event carries beside its own; the app fills them, each event reads them afresh. */
class CommonLogParams {
    val values = mutableMapOf<String, String>()

    fun fetchCommonParams(): Snapshot = Snapshot(values.toMap())

    class Snapshot(private val params: Map<String, String>) {
        fun toParamMap(): Map<String, String> = params
    }
}
