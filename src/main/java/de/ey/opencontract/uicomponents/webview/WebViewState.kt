package de.ey.opencontract.uicomponents.webview

import android.graphics.Bitmap
import android.os.Bundle
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * A state holder to hold the state for the WebView.
 */
@Stable
public class WebViewState(webContent: WebContent) {
    /**
     * Held as a plain var, not MutableState, so writing it never triggers recomposition. It stays
     * null until a caller assigns a Bundle, so null means no saved state has been stored.
     */
    public var savedState: Bundle? = null

    /**
     * The URL of the current page
     */
    public val currentUrl: MutableState<String?> = mutableStateOf(null)

    /**
     * The content being loaded by the WebView
     */
    public val webContent: MutableState<WebContent> = mutableStateOf(webContent)

    /**
     * Whether the WebView is currently loading data in its main frame or has finished.
     * See [LoadingState]
     */
    public val loadingState: MutableState<LoadingState> = mutableStateOf(LoadingState.Initializing)

    /**
     * The title received from the loaded content of the current page
     */
    public val pageTitle: MutableState<String?> = mutableStateOf(null)

    /**
     * The favicon received from the loaded content of the current page
     */
    public val favicon: MutableState<Bitmap?> = mutableStateOf(null)

    /**
     * list of errors accumulated while the webview was loading resources
     */
    public val errors: SnapshotStateList<WebViewError> = mutableStateListOf()

    /**
     * holds the most recent error information that occurred while the webview was loading resources
     */
    public val lastError: MutableState<WebViewError?> = mutableStateOf(null)
}
