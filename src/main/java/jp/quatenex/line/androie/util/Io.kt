@file:JvmName("Io")

package jp.quatenex.line.androie.util

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Runs [block] on the IO dispatcher and resumes with its value: the suspension point of the Java owners' database and server calls. */
suspend fun <T> onIo(block: () -> T): T = withContext(Dispatchers.IO) { block() }
