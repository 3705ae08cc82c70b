package cache

/** Names the cached file of one message ([id]) of a chat. */
class CacheKey(chatId: String, id: Long) {
    val fileName = "${chatId}_$id"
}
