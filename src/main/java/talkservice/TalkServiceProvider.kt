package talkservice

import org.apache.thrift.TException
import talkserver.TalkServer

/** Hands the app its talk service client: the talk server this machine reaches. */
object TalkServiceProvider {
    @JvmStatic
    @Throws(TException::class)
    fun getClient() = TalkServer.connect()
}
