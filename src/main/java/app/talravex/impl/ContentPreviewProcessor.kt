/*
 * Handles NOTIFIED_UPDATE_CONTENT_PREVIEW by running ProcessReceivedLambda for the operation on
 * the IO dispatcher. process suspends until that block finishes and then reports Done(true); an
 * exception from the block propagates instead.
 */
package app.talravex.impl

import android.content.Context
import chatdb.ChatDatabase
import chatdb.FileCache
import java.util.logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import processing.OperationContext
import processing.OperationProcessor
import talkservice.Operation
import talkservice.OperationType

/** Updates a message's preview thumbnail when the server says it changed (ProcessReceivedLambda). */
class ContentPreviewProcessor(
    @JvmField val context: Context,
    @JvmField val database: ChatDatabase,
    @JvmField val fileCache: FileCache,
) : OperationProcessor(OperationType.NOTIFIED_UPDATE_CONTENT_PREVIEW) {

    /**
     * Inside process, context is the OperationContext parameter, which hides the Android Context
     * field; this.context reaches the field.
     */
    override suspend fun process(context: OperationContext, operation: Operation): Outcome {
        processReceivedOperation(operation)
        return Outcome.Done(true)
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun processReceivedOperation(operation: Operation) {
        // The double cast lets the block be passed as a CoroutineScope receiver lambda; its result
        // is discarded.
        withContext(Dispatchers.IO, ProcessReceivedLambda(operation, this, null) as Any as suspend CoroutineScope.() -> Any?)
    }

    companion object {
        @JvmField val logger: Logger = Logger.getLogger(ContentPreviewProcessor::class.java.name)
    }
}
