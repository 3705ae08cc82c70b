/*
 * Boxes a Kotlin Result as an Object for Java, and casts it back.
 */
@file:JvmName("Results")

package jp.quatenex.line.androie.util

@JvmName("box")
fun box(value: Result<Any?>): Any = value

@JvmName("unbox")
fun unbox(boxed: Any?): Result<Any?> = boxed as Result<Any?>
