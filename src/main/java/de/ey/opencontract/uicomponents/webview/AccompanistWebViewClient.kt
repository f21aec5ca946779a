/*
 * Keeps a shared WebViewState and WebViewNavigator in step with page loads, history changes and
 * resource errors. Both lateinit fields must be set before the WebView starts loading.
 * onPageStarted clears the state of the previous page, and onPageFinished marks the load done. The
 * chrome client reads these values to decide whether to accept progress updates.
 */
package de.ey.opencontract.uicomponents.webview

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView

import timber.log.Timber

open class AccompanistWebViewClient : android.webkit.WebViewClient() {
    /** The current [WebViewState] of this [WebView]. */
    lateinit var state: WebViewState

    /** The nav controller used to navigate back and forward. */
    lateinit var navigator: WebViewNavigator

    /**
     * Returning false lets the WebView load every requested URL itself, and the request is only
     * logged.
     */
    override fun shouldOverrideUrlLoading(view: android.webkit.WebView?, request: WebResourceRequest?): Boolean {
        Timber.d("Override url ${request?.url}")
        return false
    }

    @Suppress("OVERRIDE_DEPRECATION")
    final override fun shouldOverrideUrlLoading(view: android.webkit.WebView?, url: String?): Boolean {
        Timber.d("Override URl $url")
        return false
    }

    final override fun doUpdateVisitedHistory(view: android.webkit.WebView, url: String?,
        isReload: Boolean) {
        super.doUpdateVisitedHistory(view, url, isReload)
        // The flags are read back from the WebView after each history change, so back and forward
        // controls follow its real history.
        navigator.canGoBack = view.canGoBack()
        navigator.canGoForward = view.canGoForward()
    }

    override fun onPageFinished(view: android.webkit.WebView, url: String?) {
        super.onPageFinished(view, url)
        // Once set, the chrome client ignores further progress reports until the next
        // onPageStarted.
        state.loadingState.value = LoadingState.Finished
        Timber.d("Page finised loading $url")
    }

    final override fun onPageStarted(view: android.webkit.WebView, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        // Progress restarts at 0, which also lets progress updates through again after an earlier
        // Finished.
        state.loadingState.value = LoadingState.Loading(0.0f)
        // Errors, title and favicon from the previous page are cleared so they do not carry over.
        state.errors.clear()
        state.pageTitle.value = null
        state.favicon.value = null
        state.currentUrl.value = url
        Timber.d("Page started loading $url")
    }

    final override fun onReceivedError(view: android.webkit.WebView, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        Timber.d("Received SSL error")
        // A null error is dropped, while a null request is stored as is.
        error?.let {
            state.errors.add(WebViewError(request, it))
        }
    }
}
