package de.ey.symptomcheck.util

import android.os.Bundle
import android.webkit.WebView
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import de.ey.opencontract.uicomponents.webview.LoadingState
import de.ey.opencontract.uicomponents.webview.WebContent

/**
 * Holds web view state as Compose snapshot state, so composables reading these fields recompose
 * when they change. savedState is a plain field and triggers no recomposition.
 */
@Stable
class WebViewState(webContent: WebContent) {
    // Title received from the web view
    val pageTitle: MutableState<String?> = mutableStateOf(null)

    // WebContent that is current loaded by the web view
    val content: MutableState<WebContent> = mutableStateOf(webContent)

    // Whether the web view is currently loading data in its main frame
    val loadingState: MutableState<LoadingState> = mutableStateOf(LoadingState.Initializing)

    // the current URL that navigated to the web page
    val currentUrl: MutableState<String?> = mutableStateOf(null)

    /**
     * Single latest error, kept apart from the errors list below.
     */
    val lastError: MutableState<WebViewError?> = mutableStateOf(null)

    // Lists all errors that occurred in the main frame
    val errors: SnapshotStateList<WebViewError> = mutableStateListOf()

    // The WebView created throughout the lifecycle of this
    val webView: MutableState<WebView?> = mutableStateOf(null)

    // The saved view state from when the view was destroyed last.
    var savedState: Bundle? = null

}
