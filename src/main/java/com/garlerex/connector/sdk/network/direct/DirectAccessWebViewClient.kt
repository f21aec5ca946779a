/*
 * A WebViewClient that keeps navigation inside the same WebView. HTTP auth requests get the
 * default WebViewClient handling.
 */
package com.garlerex.connector.sdk.network.direct

import android.webkit.HttpAuthHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

internal class DirectAccessWebViewClient : WebViewClient() {
    override fun onReceivedHttpAuthRequest(
        view: WebView, handler: HttpAuthHandler, host: String, realm: String
    ) {
        super.onReceivedHttpAuthRequest(view, handler, host, realm)
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        // Returning true tells WebView the navigation was handled, so this explicit loadUrl is
        // what loads the requested URL.
        view.loadUrl(request.url.toString())
        request.url.toString()
        return true
    }
}
