package jp.quatenex.line.androie.bo.task

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import jp.quatenex.line.androie.LineApplication
import kotlinx.coroutines.runBlocking

/** Does a force sync: hands the operations after the notice's revision to their processors again. */
class ForceSyncTaskWorker(context: Context, parameters: WorkerParameters) : Worker(context, parameters) {
    override fun doWork(): Result {
        runBlocking { LineApplication.from(applicationContext).pushEventHandler.syncFrom(inputData.getLong("revision", 0)) }
        return Result.success()
    }
}
