package broadcast

import android.content.Context
import android.content.Intent

object LocalBroadcast {
    /** Sends [intent] to this app's own receivers only. */
    @JvmStatic fun send(context: Context, intent: Intent) = context.sendBroadcast(intent.setPackage(context.packageName))
}
