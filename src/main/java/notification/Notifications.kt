/*
 * Posts system notifications. A LineNotificationBuilder collects the title, text, intent and time,
 * and NotificationPoster.post passes it an id. Each post first creates the builder's channel,
 * named after its Channel constant, then shows a notification that cancels itself when tapped.
 */
package notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context

enum class NotificationId(val primaryId: Int) {
    NEW_FRIEND_REQUESTS(1),
    SERVICE_CHAT(2),
    CHAT_MEMBER_JOINED(3),
}

object NotificationChannels {
    enum class Channel { FRIEND_REQUEST, SERVICE_CHAT, CHAT }
}

class LineNotificationBuilder(private val context: Context, private val channel: NotificationChannels.Channel) {
    @JvmField var contentText: CharSequence? = null
    @JvmField var contentIntent: PendingIntent? = null
    @JvmField var contentTitle: CharSequence? = null
    /**
     * Taken when the builder is made, not when it posts.
     */
    @JvmField var timestamp = System.currentTimeMillis()

    internal fun post(id: Int) {
        val manager = context.getSystemService(NotificationManager::class.java)!!
        // Runs on every post; creating a channel that already exists again keeps its importance.
        manager.createNotificationChannel(NotificationChannel(channel.name, channel.name, NotificationManager.IMPORTANCE_DEFAULT))
        manager.notify(
            id,
            Notification.Builder(context, channel.name).setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(contentTitle).setContentText(contentText).setWhen(timestamp).setContentIntent(contentIntent).setAutoCancel(true).build(),
        )
    }
}

object NotificationPoster {
    /** Posts [builder]'s notification under [id], replacing an earlier one with that id. */
    fun post(id: Int, builder: LineNotificationBuilder) = builder.post(id)
}
