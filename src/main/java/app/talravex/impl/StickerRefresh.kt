package app.talravex.impl

import client.ApiClient
import org.apache.thrift.TException
import settings.ApplicationPrefSettings

/** The sticker refresh task of this process, once one was started. */
object StickerRefresh {
    @JvmField var pendingTask: StickerRefreshTask? = null
}

/** Asks the server whether the user owns the sticker package and stores the answer in [settings]. */
class StickerRefreshTask(
    private val packageId: Long,
    private val apiClient: ApiClient,
    private val packageVersion: Long,
    private val settings: ApplicationPrefSettings,
) : Runnable {
    override fun run() {
        try {
            settings.setStickerPackageOwned(packageId, apiClient.isStickerPackageOwned(packageId))
        } catch (e: TException) {
            // The stored answer stays until a later refresh reaches the server.
        }
    }
}
