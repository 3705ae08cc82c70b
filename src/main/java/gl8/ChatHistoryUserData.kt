package gl8

/** Who a chat history shows as a message's sender. */
data class ChatHistoryUserData(val id: String, val displayName: String)
