/*
 * Copies the WebView's load progress, page title and favicon into the shared WebViewState as the
 * callbacks arrive. The lateinit state must be assigned before the WebView reports anything.
 */
package de.ey.opencontract.uicomponents.webview

import android.graphics.Bitmap
import android.webkit.WebView

open class AccompanistWebChromeClient : android.webkit.WebChromeClient() {
    /** The current [WebViewState] of this [WebView]. */
    lateinit var state: WebViewState

    final override fun onProgressChanged(view: android.webkit.WebView, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        // After a page is Finished, late progress reports are ignored so they cannot turn the
        // state back into Loading.
        if (state.loadingState.value is LoadingState.Finished) return
        // Percent becomes a fraction: for example, 50 becomes 0.5f.
        state.loadingState.value = LoadingState.Loading(newProgress / 100.0f)
    }

    final override fun onReceivedTitle(view: android.webkit.WebView, title: String?) {
        super.onReceivedTitle(view, title)
        state.pageTitle.value = title
    }

    final override fun onReceivedIcon(view: android.webkit.WebView, icon: Bitmap?) {
        super.onReceivedIcon(view, icon)
        state.favicon.value = icon
    }

}
