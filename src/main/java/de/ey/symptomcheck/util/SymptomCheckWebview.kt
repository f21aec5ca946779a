/*
 * Shows a web page in a full-height column with an optional title bar, the WebView, a loading bar
 * and an optional navigation toolbar. One remembered WebViewState is shared by the WebView, the
 * loading check and WebViewToolBar, and so is the remembered navigator. On creation the WebView
 * gets its settings, its cache and all cookies are cleared, and a JavaScript interface is added.
 * On disposal the cache and cookies are cleared again and that interface is removed.
 */
package de.ey.symptomcheck.util

import android.webkit.CookieManager
import android.webkit.ValueCallback
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.IconButton
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import de.ey.onlineconsultation.docdirect.view.goBackIconLambda
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.text.ocTextFromString
import de.ey.opencontract.uicomponents.webview.AccompanistWebChromeClient
import de.ey.opencontract.uicomponents.webview.AccompanistWebViewClient
import de.ey.opencontract.uicomponents.webview.LoadingState
import de.ey.opencontract.uicomponents.webview.WebContent
import de.ey.opencontract.uicomponents.webview.WebView
import de.ey.opencontract.uicomponents.webview.WebViewState
import de.ey.opencontract.uicomponents.webview.rememberWebViewNavigator
import timber.log.Timber

@Composable
fun SymptomCheckWebview(
    urlToLoad: String,
    title: String,
    showTopBar: Boolean = true,
    showBottomBar: Boolean = true,
    allowFileAccess: Boolean = false,
    client: AccompanistWebViewClient = remember {
        // Remembered so that the same client instance survives recomposition when the caller
        // passes none.
        AccompanistWebViewClient()
    },
    chromeClient: AccompanistWebChromeClient = remember {
        AccompanistWebChromeClient()
    },
    onCloseWebView: () -> Unit,
    onPostMessage: (String) -> Unit,
) {
    // No extra HTTP headers are sent with the page request.
    val additionalHttpHeaders = emptyMap<String, String>()
    // The state is remembered once; its content is refreshed on every composition
    val state = remember {
        WebViewState(WebContent.Url(urlToLoad, additionalHttpHeaders))
    }.apply {
        webContent.value = WebContent.Url(urlToLoad, additionalHttpHeaders)
    }
    // The same navigator drives the WebView and the back/forward controls in WebViewToolBar.
    val navigator = rememberWebViewNavigator()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(OCTheme.colors.background, RectangleShape),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (showTopBar) {
            // Weights are shared with the WebView's 12f, so with both bars shown each bar gets
            // 1/14 and the WebView 12/14 of the height left after the unweighted loading bar.
            Row(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .background(OCTheme.colors.background, RectangleShape),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // An empty spacer as the first child lets SpaceBetween push the title toward the
                // middle and the close button to the end.
                Spacer(modifier = Modifier)

                ocTextFromString(
                    title,
                    color = OCTheme.colors.onBackground,
                    style = OCTheme.typography.headline
                )
                IconButton(onClick = {
                    onCloseWebView()
                }) {
                    goBackIconLambda()
                }
            }
        }
        WebView(
            state = state,
            modifier = Modifier
                .weight(12f)
                .fillMaxWidth(),
            captureBackPresses = true,
            navigator = navigator,
            onCreated = { webView ->
                webView.settings.apply {
                    // JavaScript is needed both for the page and for the interface added below.
                    javaScriptEnabled = true
                    // File access follows the caller's parameter, false by default; content access
                    // and geolocation stay off.
                    this.allowFileAccess = allowFileAccess
                    setGeolocationEnabled(false)
                    allowContentAccess = false
                    domStorageEnabled =
                        true
                    // Lets page scripts open windows without a user gesture; media may also play
                    // without one.
                    javaScriptCanOpenWindowsAutomatically = true
                    blockNetworkLoads = false
                    loadsImagesAutomatically = true
                    safeBrowsingEnabled = false
                    setSupportZoom(false)
                    builtInZoomControls = false
                    displayZoomControls = false
                    mediaPlaybackRequiresUserGesture = false
                }

                webView.clearCache(true)
                CookieManager.getInstance().removeAllCookies {
                    Timber.d("****  Removed all cookies")
                }
                // The page talks to the app through this bridge: its messages go to onPostMessage
                // and its close request to onCloseWebView.
                webView.addJavascriptInterface(
                    SymptomCheckJsBridge(webView, onPostMessage, onCloseWebView),
                    "quadetiaListener"
                )
            },
            onDispose = { webView ->
                webView.clearCache(true)
                val cookieClearCallback = SymptomCheckCookieClearCallback()
                @Suppress("UNCHECKED_CAST")
                CookieManager.getInstance().removeAllCookies(cookieClearCallback as ValueCallback<Boolean>)

                webView.removeJavascriptInterface("quadetiaListener")
            },
            client = client,
            chromeClient = chromeClient
        )
        // Show a progress indicator until the page has finished loading
        if (state.loadingState.value !is LoadingState.Finished) {
            // Wrapped in OCTheme so the indicator is drawn with the app's theme.
            OCTheme {
                LinearProgressIndicator(
                    modifier = Modifier.fillMaxWidth(),
                    color = OCTheme.colors.progress
                )
            }
        }

        if (showBottomBar) {
            Row(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .background(OCTheme.colors.background, RectangleShape),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Gets the shared navigator and state, so its controls act on this WebView's
                // history.
                WebViewToolBar(navigator, state)
            }
        }
    }
}
