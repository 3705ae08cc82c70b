package processing

import jp.quatenex.line.androie.activity.setting.fragment.SettingsProfileIDFragment
import talkservice.OperationType

/**
 * A processor that also sends a request of its own: the dispatcher gives it a reqSeq, and the
 * operation that answers that reqSeq comes back to it. [requested] is set when a user asked for it.
 */
abstract class RequestOperationProcessor private constructor(
    type: OperationType,
    @JvmField val requested: Boolean,
    private val onFinishListener: SettingsProfileIDFragment.UserIdRegisterCallback?,
) : OperationProcessor(type) {

    constructor(type: OperationType, requested: Boolean) : this(type, requested, null)

    constructor(type: OperationType, onFinishListener: SettingsProfileIDFragment.UserIdRegisterCallback) :
        this(type, true, onFinishListener)

    abstract suspend fun sendRequest(reqSeq: Int)

    fun onRequestSucceeded() {
        onFinishListener?.onFinish(null)
    }

    fun onRequestFailed(error: Throwable) {
        onFinishListener?.onFinish(error)
    }
}
