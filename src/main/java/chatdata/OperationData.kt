package chatdata

import org.json.JSONObject

/** A message's metadata, stored as JSON under the names of [Key]. */
class OperationData(json: String?) {
    internal val values = JSONObject(json ?: "{}")

    fun put(key: Key, value: Long) {
        values.put(key.name, value)
    }

    fun stickerPackageId() = values.optLong(Key.STICKER_PACKAGE_ID.name)

    fun stickerPackageVersion() = values.optLong(Key.STICKER_PACKAGE_VERSION.name)

    override fun toString() = values.toString()

    enum class Key { STICKER_PACKAGE_ID, STICKER_PACKAGE_VERSION, VIDEO_THUMBNAIL_SERVER_OPERATION_REVISION }
}

/** A message as the chat database stores it; [metadata] is OperationData's JSON. */
class MessageData(@JvmField val metadata: String?)
