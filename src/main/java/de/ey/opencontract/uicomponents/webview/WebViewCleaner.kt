/*
 * Runs on WebView dispose: it clears the cache including disk files, removes all cookies, and
 * drops the named JavaScript interface.
 */
package de.ey.opencontract.uicomponents.webview

import android.webkit.CookieManager
import android.webkit.WebView

internal object WebViewCleaner : (WebView) -> Unit {
    override fun invoke(view: WebView) {
        view.clearCache(true)
        CookieManager.getInstance().removeAllCookies {}
        view.removeJavascriptInterface("quadetiaListener")
    }
}
