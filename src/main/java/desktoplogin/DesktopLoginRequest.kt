package desktoplogin

/** The last desktop login request redirected to this device; its fields are written together under the class lock. */
class DesktopLoginRequest private constructor() {
    companion object {
        @JvmField var url: String? = null
        @JvmField var receivedTimeMillis = 0L
        @JvmField var requestValue = 0L
    }
}
