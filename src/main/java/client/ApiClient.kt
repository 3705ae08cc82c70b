package client

import org.apache.thrift.TException
import talkserver.TalkServer

/** The app's client for the user's sticker packages. */
class ApiClient {
    @Throws(TException::class)
    fun isStickerPackageOwned(packageId: Long) = TalkServer.connect().isStickerPackageOwned(packageId)
}
