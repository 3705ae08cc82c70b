package processing

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import talkservice.Operation
import talkservice.OperationType

/** Holds the app's operation processors by OperationType and hands each operation to its own. */
class OperationDispatcher {
    private val processors = ConcurrentHashMap<OperationType, OperationProcessor>()
    private val requests = ConcurrentHashMap<Int, RequestOperationProcessor>()
    private val lastReqSeq = AtomicInteger()

    fun register(processor: OperationProcessor) {
        processors[processor.type] = processor
    }

    /** Sends [processor]'s request; the operation answering it goes to [processor] itself. */
    suspend fun request(processor: RequestOperationProcessor) {
        val reqSeq = lastReqSeq.incrementAndGet()
        requests[reqSeq] = processor
        processor.sendRequest(reqSeq)
    }

    /** Returns the processor's outcome, or null when no processor takes [operation]'s type. */
    suspend fun dispatch(operation: Operation): OperationProcessor.Outcome? {
        val processor = requests.remove(operation.reqSeq) ?: processors[operation.operationType] ?: return null
        return processor.process(OperationContext(), operation)
    }
}
