package app.talravex.impl

import android.net.Uri
import deeplink.DeepLinkHandler
import deeplink.LinkSource
import desktoplogin.DesktopLoginRequest

/** Opens the desktop login request that [handler] recorded: its URL is the login screen's deep link. */
class NotifiedRedirectTask(private val handler: NotifiedRedirectHandler) : Runnable {
    override fun run() {
        val url = synchronized(DesktopLoginRequest::class.java) { DesktopLoginRequest.url } ?: return
        DeepLinkHandler.handle(handler.context, Uri.parse(url), LinkSource.Operation)
    }
}
