package deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Where a deep link came from. */
sealed class LinkSource {
    object Operation : LinkSource()
}

object DeepLinkHandler {
    /** Opens [uri] in the activity that handles it. */
    @JvmStatic
    fun handle(context: Context, uri: Uri, source: LinkSource) =
        context.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
