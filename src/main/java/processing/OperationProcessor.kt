package processing

import org.apache.thrift.TException
import talkservice.Operation
import talkservice.OperationType
import talkservice.TalkException

/** Handles the talk server's operations of one [type]; the app registers it in its OperationDispatcher. */
abstract class OperationProcessor(@JvmField val type: OperationType) {

    abstract suspend fun process(context: OperationContext, operation: Operation): Outcome

    sealed class Outcome {
        class Done(val completed: Boolean) : Outcome()

        class Failed(val errorType: ErrorType, val cause: TException) : Outcome()

        enum class ErrorType { SERVER, NETWORK }
    }

    companion object {
        @JvmStatic
        fun getNotificationPolicy(operation: Operation) =
            if (operation.silent) NotificationPolicy.PREVENT_NOTIFICATION else NotificationPolicy.NOTIFY

        /** A TalkException is the server's error, any other failure the network's. */
        @JvmStatic
        fun failed(error: TException) =
            Outcome.Failed(if (error is TalkException) Outcome.ErrorType.SERVER else Outcome.ErrorType.NETWORK, error)
    }
}

/** What the dispatcher hands each processor beside the operation. */
class OperationContext

enum class NotificationPolicy { NOTIFY, PREVENT_NOTIFICATION }
