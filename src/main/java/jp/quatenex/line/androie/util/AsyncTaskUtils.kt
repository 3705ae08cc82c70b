package jp.quatenex.line.androie.util

import android.os.AsyncTask

object AsyncTaskUtils {
    /** Runs [task] on AsyncTask's serial executor. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun execute(task: Runnable) = AsyncTask.SERIAL_EXECUTOR.execute(task)
}
