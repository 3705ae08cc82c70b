/*
 * Stand-in for androidx.work (WorkManager), which is published only with Google-only AndroidX
 * dependencies: the members the app calls, under the library's names. WorkManagerImpl runs the work.
 */
package androidx.work

import android.content.Context

class Data private constructor(private val values: Map<String, Any?>) {
    fun getLong(key: String, defaultValue: Long) = values[key] as? Long ?: defaultValue

    class Builder {
        private val values = HashMap<String, Any?>()

        fun put(key: String, value: Any?) = apply { values[key] = value }

        fun build() = Data(HashMap(values))
    }
}

enum class OutOfQuotaPolicy { RUN_AS_NON_EXPEDITED_WORK_REQUEST }

enum class ExistingWorkPolicy { KEEP }

class WorkerParameters(val inputData: Data)

abstract class Worker(val applicationContext: Context, parameters: WorkerParameters) {
    val inputData = parameters.inputData

    abstract fun doWork(): Result

    abstract class Result {
        private class Success : Result()

        companion object {
            @JvmStatic fun success(): Result = Success()
        }
    }
}

class OneTimeWorkRequest private constructor(val workerClass: Class<out Worker>, val inputData: Data) {
    class Builder(private val workerClass: Class<out Worker>) {
        private var inputData = Data.Builder().build()

        fun setInputData(inputData: Data) = apply { this.inputData = inputData }

        /** Work here always runs at once, so the policy changes nothing. */
        fun setExpedited(policy: OutOfQuotaPolicy) = this

        fun build() = OneTimeWorkRequest(workerClass, inputData)
    }
}

abstract class WorkManager {
    abstract fun enqueueUniqueWork(name: String, policy: ExistingWorkPolicy, request: OneTimeWorkRequest)
}
