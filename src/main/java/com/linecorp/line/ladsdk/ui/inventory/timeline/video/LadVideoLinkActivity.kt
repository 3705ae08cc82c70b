/*
 * Loads the URL from the launching intent's data into a WebView that is created lazily. A
 * WebViewClient set in onCreate hands isLandingPageLoaded to a FendeDexLambda each time a page
 * finishes loading.
 */
package com.linecorp.line.ladsdk.ui.inventory.timeline.video

import android.app.Activity
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import fendedex.FendeDexLambda
import jp.quatenex.line.androie.R
import kotlinx.coroutines.flow.MutableStateFlow

/** The landing page of an ad video's link: the intent's URL in a WebView. */
class LadVideoLinkActivity : Activity() {
    private val webViewLazy = lazy(FendeDexLambda(this, 2))
    val webView get() = webViewLazy.value as WebView

    val isLandingPageLoaded = MutableStateFlow(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is set before webView is first read here.
        setContentView(R.layout.lad_video_link_activity)
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String?) {
                FendeDexLambda(isLandingPageLoaded, 1).invoke()
            }
        }
        // When the intent carries no data string, nothing is loaded.
        intent.dataString?.let(webView::loadUrl)
    }
}
