/*
 * Draws three icon buttons, back, reload and forward, that all act through the given
 * WebViewNavigator. Back and forward check the navigator's history flag first and only write a
 * debug log line when there is nowhere to go. Reload has no such check, so every tap is passed to
 * the navigator.
 */
package de.ey.symptomcheck.util

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.runtime.Composable
import de.ey.opencontract.uicomponents.webview.WebViewNavigator
import de.ey.opencontract.uicomponents.webview.WebViewState
import timber.log.Timber

@Composable
internal fun WebViewToolBar(navigator: WebViewNavigator, webViewState: WebViewState) {
    IconButton(
        onClick = {
            if (navigator.canGoBack) {
                // navigateBack launches in the navigator's own scope, not inside the click
                // handler.
                navigator.navigateBack()
            } else {
                Timber.d("There is no stack to go back to ")
            }
        }, content = { Icon(Icons.Filled.ArrowBack, contentDescription = "go back") }
    )

    // Reload goes through the navigator, which reaches the WebView the state is shown in.
    IconButton(
        onClick = {
            navigator.reload()
        }, content = { Icon(Icons.Filled.Refresh, contentDescription = "Reload") }
    )

    // Mirrors the back button: canGoForward is checked first, so navigateForward is only called
    // when forward history exists.
    IconButton(
        onClick = {
            if (navigator.canGoForward) {
                navigator.navigateForward()
            } else {
                Timber.d("There is no stack to go back to ")
            }
        }, content = { Icon(Icons.Filled.ArrowForward, contentDescription = "go forward") }
    )
}
