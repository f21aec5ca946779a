/*
 * Shows a decoded URL in an unsecured web view wrapped in the app theme. Links starting with
 * mailto are handed to the theme's external link navigator, and the web view loads every other
 * link itself.
 */
package de.ey.commons.ui.webview

import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.compose.runtime.Composable
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.webview.AccompanistWebViewClient
import de.ey.opencontract.uicomponents.webview.UnsecureWebview
import java.net.URLDecoder
import kotlin.text.Charsets

@Composable
fun CommonWebview(
    url: String,
    title: String? = "",
    onNavigateToBack: () -> Unit,
    showToolbar: Boolean = false,
) {
    val navigator = OCTheme.integrations.getExternalLinkNavigator()
    val decodedUrl = URLDecoder.decode(url, Charsets.UTF_8.name())
    OCTheme {
        UnsecureWebview(
            urlToLoad = decodedUrl,
            title = title.orEmpty(),
            toolbarVisible = showToolbar,
            onCloseWebView = onNavigateToBack,
            client = object : AccompanistWebViewClient() {
                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?,
                ): Boolean {

                    // A null request or url yields the string "null", which matches no prefix, so
                    // the view loads it itself.
                    val urlString = request?.url.toString()

                    if (urlString.startsWith("mailto:")) {
                        navigator.openUrl(urlString)
                        return true
                    } else {
                        return false
                    }
                }
            },
        )
    }
}
