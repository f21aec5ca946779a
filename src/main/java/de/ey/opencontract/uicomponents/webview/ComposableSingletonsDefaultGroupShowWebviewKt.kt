/*
 * Holds one reusable composable lambda that renders WebviewPreview.
 */
package de.ey.opencontract.uicomponents.webview

import androidx.compose.runtime.Composable

val showWebviewContent: @Composable () -> Unit = {
    WebviewPreview()
}
