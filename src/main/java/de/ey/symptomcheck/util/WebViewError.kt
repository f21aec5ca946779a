/*
 * Pairs a failed web load's error with its request, which may be null.
 */
package de.ey.symptomcheck.util

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import androidx.compose.runtime.Immutable

@Immutable
data class WebViewError(
    val request: WebResourceRequest?,
    val error: WebResourceError
)
