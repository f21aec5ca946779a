/*
 * Shows a full-screen Compose page with an optional title toolbar above an embedded WebView that
 * loads a given URL. UnsecureWebview remembers a state for the URL and a navigator. It shows a
 * loading indicator while that state's loading state is not Finished, and passes both objects to
 * the private Webview wrapper. The wrapper sets the WebView's settings and clears cache and
 * cookies when the view is created, and WebViewCleaner clears them again on dispose.
 */
package de.ey.opencontract.uicomponents.webview

import android.webkit.CookieManager
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.base.theme.color.OCColors
import de.ey.opencontract.uicomponents.text.OCText

/**
 * The preview uses a fixed URL and title and passes the no-op callback as the close handler.
 */
@Preview
@Composable
internal fun WebviewPreview() {
    UnsecureWebview("https://google.com", "Test", onCloseWebView = NoOpCallback)
}

/**
 * Unsecure Webview that shows the content from urlToLoad
 *
 * @param urlToLoad the URL that should be loaded as webview content
 * @param toolbarVisible specify if the top bar of this web view should be visible
 * @param onCloseWebView callback that is called when the toolbar close or back icon has been clicked
 */
@Composable
fun UnsecureWebview(
    urlToLoad: String,
    title: String,
    showBackButton: Boolean = false,
    toolbarVisible: Boolean = true,
    allowFileAccess: Boolean = false,
    client: AccompanistWebViewClient = remember { AccompanistWebViewClient() },
    chromeClient: AccompanistWebChromeClient = remember { AccompanistWebChromeClient() },
    onCloseWebView: () -> Unit
) {
    // This one state object drives both the loading check below and the WebView, so the indicator
    // follows the WebView's progress.
    val state = rememberWebViewState(url = urlToLoad)
    val navigator = rememberWebViewNavigator()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .background(color = OCTheme.colors.surface, shape = RectangleShape),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Toolbar(
            visible = toolbarVisible,
            colors = OCTheme.colors,
            onClick = onCloseWebView,
            showBackButton = showBackButton,
            title = title
        )
        // The indicator shows for any loading state other than Finished. Because the Column stacks
        // its children, it sits above the WebView rather than over it.
        if (state.loadingState.value !is LoadingState.Finished) {
            OCTheme {
                unsecureLoadingIndicator()
            }
        }
        Webview(navigator, state, allowFileAccess, client, chromeClient)
    }
}

@Composable
private fun Toolbar(
    visible: Boolean,
    colors: OCColors,
    showBackButton: Boolean,
    onClick: () -> Unit,
    title: String,
) {
    // When hidden, the toolbar emits nothing, so its 56 dp height goes to the content below.
    if (visible) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .background(color = colors.surface, shape = RectangleShape),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // showBackButton picks either the back icon or the close icon, never both, and both
            // call the same onClick.
            if (showBackButton) {
                IconButton(
                    onClick, content = unsecureBackIcon, modifier = Modifier.testTag("BackButton")
                )
            }
            // With SpaceBetween, this zero-size spacer fills the first slot when there is no back
            // button. The title then sits between the spacer and the close icon instead of at the
            // left edge.
            Spacer(modifier = Modifier)
            OCText(
                text = title,
                color = OCTheme.colors.primaryText,
                style = OCTheme.typography.titleStyle,
                modifier = Modifier.testTag("WebViewTopBarTitle")
            )
            if (!showBackButton) {
                IconButton(onClick, content = unsecureCloseIcon)
            }
        }
    }
}

/**
 * Settings are applied in onCreated, and cleanup is handed to WebViewCleaner in onDispose. client
 * and chromeClient are passed through unchanged.
 */
@Composable
private fun Webview(
    navigator: WebViewNavigator,
    state: WebViewState,
    allowFileAccess: Boolean,
    client: AccompanistWebViewClient,
    chromeClient: AccompanistWebChromeClient
) {

    WebView(
        state = state,
        modifier = Modifier
            .fillMaxSize()
            .testTag("WebView"),
        captureBackPresses = true,
        navigator = navigator,
        onCreated = { webView ->
            with(webView.settings) {
                // JavaScript, DOM storage and script-opened windows are on for the page. File
                // access follows the caller's flag, while content and geolocation access stay off.
                javaScriptEnabled = true
                setAllowFileAccess(allowFileAccess)
                setGeolocationEnabled(false)
                setAllowContentAccess(false)
                domStorageEnabled = true
                javaScriptCanOpenWindowsAutomatically = true
                blockNetworkLoads = false
                loadsImagesAutomatically = true
                safeBrowsingEnabled = false
                // Zoom is off entirely, so the built-in and on-screen zoom controls are off as
                // well.
                setSupportZoom(false)
                builtInZoomControls = false
                displayZoomControls = false
                mediaPlaybackRequiresUserGesture = false
                // Clearing the cache, including disk files, and removing all cookies on creation
                // means the page starts without data from an earlier WebView. Cookie removal runs
                // asynchronously and only logs when it finishes.
                webView.clearCache(true)
                CookieManager.getInstance().removeAllCookies(CookieRemovalLogger)
            }
        },
        onDispose = WebViewCleaner,
        client = client,
        chromeClient = chromeClient
    )
}
