/*
 * Stand-in for the platform's push delivery service: the app registers its receiver when it
 * starts, and a push sent by the talk server stand-in reaches that receiver at once.
 */
package pushdelivery

object PushDelivery {
    @Volatile private var receiver: Runnable? = null

    fun register(receiver: Runnable) {
        this.receiver = receiver
    }

    fun send() {
        receiver?.run()
    }
}
