package talkservice

import org.apache.thrift.TException

enum class SyncReason { OPERATION }

/** The user's settings as the talk server keeps them. */
class UserSettings(@JvmField val userId: String?) {
    fun isSetUserId() = userId != null
}

/** An error the talk server answered with (as opposed to a transport failure). */
class TalkException(message: String) : TException(message)
