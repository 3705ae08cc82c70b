package thrift

/** Why the talk server refused to send a sticker message. */
enum class StickerType(val value: Int) {
    USER_NOT_STICKER_OWNER(1);

    companion object {
        @JvmStatic fun findByValue(value: Int) = entries.find { it.value == value }
    }
}
