package servicechat

/** What the app keeps of a service chat beside its chat room: the text its notifications show. */
class ServiceChatInfo(@JvmField val chatId: String, @JvmField var notificationText: String?)
