package chatmessage

import chatdata.OperationData

/** A message of a chat, as the app shows and resends it. */
class ChatMessage(@JvmField val metadata: OperationData?)
