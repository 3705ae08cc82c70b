package push

import android.util.Log
import client.ApiResult
import client.TalkClient
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.runBlocking
import processing.OperationDispatcher

/**
 * Receives the talk server's pushes: fetches the operations after the last revision handled and
 * hands each to its processor. A push that comes while a sync runs makes that sync fetch again.
 */
class PushEventHandler(private val dispatcher: OperationDispatcher) {
    private val revision = AtomicLong()
    private val pushed = AtomicBoolean()
    private val syncing = AtomicBoolean()

    fun onPushReceived() {
        pushed.set(true)
        while (pushed.get() && syncing.compareAndSet(false, true)) {
            try {
                pushed.set(false)
                runBlocking { syncFrom(revision.get()) }
            } finally {
                syncing.set(false)
            }
        }
    }

    /**
     * Hands on the operations after [from]; a failed fetch is left to the next push. An operation
     * whose processor throws is logged and passed, so the ones after it are still handled.
     */
    suspend fun syncFrom(from: Long) {
        val operations = TalkClient.getInstance().fetchOperations(from) as? ApiResult.Success ?: return
        for (operation in operations.value) {
            try {
                dispatcher.dispatch(operation)
            } catch (e: Exception) {
                Log.w("PushEventHandler", "operation ${operation.revision} failed", e)
            }
            revision.accumulateAndGet(operation.revision, Math::max)
        }
    }
}
