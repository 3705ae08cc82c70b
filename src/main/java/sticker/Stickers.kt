package sticker

import chatmessage.ChatMessage
import settings.ApplicationPrefSettings
import thrift.StickerType

object StickerErrors {
    @JvmStatic fun isStickerError(type: StickerType?) = type != null
}

/** May the user send a message's sticker again: does the user own its package, as last refreshed. */
class StickerPermissionChecker(private val settings: ApplicationPrefSettings) {
    fun isPermitted(type: StickerType?, message: ChatMessage, flags: Int) =
        message.metadata?.let { settings.isStickerPackageOwned(it.stickerPackageId()) } ?: false
}
