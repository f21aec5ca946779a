package de.ey.opencontract.uicomponents.webview

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import androidx.compose.runtime.Immutable

/**
 * A data class that represents an error returned by the WebView.
 *
 * @param request the request that resulted in the error
 * @param error contains additional information about the error
 */
@Immutable
public data class WebViewError(
    val request: WebResourceRequest?,
    val error: WebResourceError,
)
