/*
 * Stand-in for androidx.work's WorkManagerImpl (see androidx/work/Work.kt): each unique work runs
 * its worker on the main looper once the current message is done; while it is unfinished, KEEP
 * drops another request of the same name.
 */
package androidx.work.impl

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters

class WorkManagerImpl private constructor(private val context: Context) : WorkManager() {
    private val unfinished = HashSet<String>()
    private val handler = Handler(Looper.getMainLooper())

    override fun enqueueUniqueWork(name: String, policy: ExistingWorkPolicy, request: OneTimeWorkRequest) {
        synchronized(unfinished) { if (!unfinished.add(name)) return }
        handler.post {
            try {
                request.workerClass.getConstructor(Context::class.java, WorkerParameters::class.java)
                    .newInstance(context, WorkerParameters(request.inputData)).doWork()
            } finally {
                synchronized(unfinished) { unfinished.remove(name) }
            }
        }
    }

    companion object {
        private var instance: WorkManagerImpl? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context) = instance?.takeIf { it.context === context.applicationContext }
            ?: WorkManagerImpl(context.applicationContext).also { instance = it }
    }
}
