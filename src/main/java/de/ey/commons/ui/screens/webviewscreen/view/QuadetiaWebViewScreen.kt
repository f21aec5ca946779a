/*
 * Wraps the shared CommonWebview in a screen with its toolbar on and back handling delegated to
 * the caller.
 */
package de.ey.commons.ui.screens.webviewscreen.view

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import de.ey.commons.ui.screens.webviewscreen.viewmodel.QuadetiaWebViewViewModel
import de.ey.commons.ui.webview.CommonWebview

@Composable
fun QuadetiaWebViewScreen(
    onBackPressed: () -> Unit,
    url: String
) {
    // The web view's back request goes straight to the caller's callback, and the screen holds no
    // state of its own.
    CommonWebview(
        url = url,
        onNavigateToBack = onBackPressed,
        showToolbar = true
    )
}

/**
 * Route entry: the URL comes from the ViewModel's webUrl, while QuadetiaWebViewScreen takes it
 * directly.
 */
@Composable
fun QuadetiaWebViewScreenRoute(
    onBackPressed: () -> Unit,
    model: QuadetiaWebViewViewModel = hiltViewModel()
) {
    QuadetiaWebViewScreen(
        url = model.webUrl,
        onBackPressed = onBackPressed
    )
}
