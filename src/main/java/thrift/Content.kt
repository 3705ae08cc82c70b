package thrift

/** What a message holds; CHAT_EVENT marks a system message. */
enum class Content { NONE, IMAGE, VIDEO, AUDIO, FILE, CHAT_EVENT }
