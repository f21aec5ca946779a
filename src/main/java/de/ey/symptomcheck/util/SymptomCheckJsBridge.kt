package de.ey.symptomcheck.util

import android.webkit.JavascriptInterface
import android.webkit.WebView

/**
 * The object the symptom check page reaches as `quadetiaListener`. It carries only what the app side
 * takes from the page: a message (the result to save) and the request to close the web view.
 * WebView calls these methods on its own thread, so both are handed to the view's main thread.
 */
class SymptomCheckJsBridge(
    private val webView: WebView,
    private val onReceivedMessage: (String) -> Unit,
    private val onCloseWebView: () -> Unit,
) : WindowMessageListener {

    @JavascriptInterface
    fun onReceivedMessage(message: String) {
        webView.post { onReceivedMessage.invoke(message) }
    }

    @JavascriptInterface
    fun onCloseWebView() {
        webView.post { onCloseWebView.invoke() }
    }
}
