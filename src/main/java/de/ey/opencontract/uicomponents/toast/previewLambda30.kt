/*
 * Shows a multi-line, auto-dismissing error toast whose action slot holds the error-styled button
 * from previewLambda29.
 */
package de.ey.opencontract.uicomponents.toast

import androidx.compose.runtime.Composable

internal val previewLambda30: @Composable () -> Unit = {
    OCToast(
        message = "MultiLine line message showing here ",
        messageColor = ToastErrorBackground,
        actionItem = previewLambda29,
        enableAutoDismiss = true
    )
}
