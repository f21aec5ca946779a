package de.ey.opencontract.uicomponents.webview

import android.webkit.CookieManager
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import de.ey.opencontract.base.theme.OCTheme

/**
 * Web view screen: a top bar with the title and a back (or close) icon, the page with a loading
 * overlay until it has finished, and below it back, reload and forward through the page history.
 *
 * @param url the page to load
 * @param title the title in the top bar
 * @param showBackButton a back arrow in the top bar; otherwise a close icon
 * @param enableToolbar shows the top bar
 * @param fullScreen leaves out the bar of back, reload and forward
 * @param isJavaScriptEnabled lets the page run JavaScript
 * @param isDomStorageEnabled lets the page use DOM storage
 * @param client the web view client, e.g. one that handles some links itself
 * @param onBack called by the top bar's icon
 */
@Composable
fun OCWebView(
    url: String,
    title: String = "",
    showBackButton: Boolean = true,
    enableToolbar: Boolean = true,
    fullScreen: Boolean = false,
    isJavaScriptEnabled: Boolean = false,
    isDomStorageEnabled: Boolean = false,
    client: AccompanistWebViewClient = remember { AccompanistWebViewClient() },
    onBack: () -> Unit,
) {
    val state = rememberWebViewState(url = url)
    val navigator = rememberWebViewNavigator()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = OCTheme.colors.background, shape = RectangleShape),
    ) {
        if (enableToolbar) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                IconButton(
                    onClick = onBack,
                    modifier = Modifier.testTag("WebViewTopBarBack"),
                    content = if (showBackButton) topBarBackIcon else closeIcon,
                )
                Text(
                    text = title,
                    color = OCTheme.colors.primaryText,
                    modifier = Modifier.testTag("WebViewTopBarTitle"),
                )
            }
        }
        Box(modifier = Modifier.weight(1f)) {
            WebView(
                state = state,
                modifier = Modifier
                    .fillMaxSize()
                    .testTag("WebView"),
                navigator = navigator,
                onCreated = { webView ->
                    webView.settings.javaScriptEnabled = isJavaScriptEnabled
                    webView.settings.domStorageEnabled = isDomStorageEnabled
                    webView.settings.allowFileAccess = false
                    // Each new view starts with an empty cache and no cookies.
                    webView.clearCache(true)
                    CookieManager.getInstance().removeAllCookies(CookieRemovalCallback(0))
                },
                client = client,
            )
            if (state.loadingState.value !is LoadingState.Finished) {
                loadingIndicator()
            }
        }
        if (!fullScreen) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
            ) {
                IconButton(
                    onClick = { navigator.navigateBack() },
                    enabled = navigator.canGoBack,
                    modifier = Modifier.testTag("WebViewNavigateBack"),
                    content = backIcon,
                )
                IconButton(
                    onClick = { navigator.reload() },
                    modifier = Modifier.testTag("WebViewReload"),
                    content = refreshIcon,
                )
                IconButton(
                    onClick = { navigator.navigateForward() },
                    enabled = navigator.canGoForward,
                    modifier = Modifier.testTag("WebViewNavigateForward"),
                    content = forwardIcon,
                )
            }
        }
    }
}
