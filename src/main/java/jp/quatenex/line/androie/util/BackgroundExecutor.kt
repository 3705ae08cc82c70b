package jp.quatenex.line.androie.util

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/** Runs the app's background work, one task after another. */
object BackgroundExecutor : Executor by Executors.newSingleThreadExecutor({ Thread(it, "background").apply { isDaemon = true } })
