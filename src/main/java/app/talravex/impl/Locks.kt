package app.talravex.impl

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch

/**
 * Pairs the talk server's answer to a send (by the send's reqSeq) with the local send: the sender
 * holds a [Lock] while it sends, and the answer's processor waits on its latches.
 */
class Locks private constructor() {
    private val locks = ConcurrentHashMap<Int, Lock>()

    fun get(id: Int): Lock? = locks[id]

    /** Taken by a sender for its request [id]; [localMessage] tells whether it writes a local message. */
    fun acquire(id: Int, localMessage: Boolean) = Lock(id, localMessage).also { locks[id] = it }

    inner class Lock(private val id: Int, private val localMessage: Boolean) {
        /** Opened when the send ends, and [messageLatch] when the local message [localMessageId] is written. */
        @JvmField @Volatile var sendLatch: CountDownLatch? = null
        @JvmField @Volatile var messageLatch: CountDownLatch? = null
        @JvmField @Volatile var localMessageId = 0L

        fun hasLocalMessage() = localMessage

        fun release() {
            locks.remove(id, this)
        }
    }

    companion object {
        private val instance = Locks()

        @JvmStatic fun getInstance() = instance
    }
}
