/*
 * Shows a one-line, auto-dismissing success toast whose action slot holds the button built by
 * previewLambda26.
 */
package de.ey.opencontract.uicomponents.toast

import androidx.compose.runtime.Composable

internal val previewLambda27: @Composable () -> Unit = {
    OCToast(
        message = "One line message",
        messageColor = ToastSuccessBackground,
        actionItem = previewLambda26,
        enableAutoDismiss = true
    )
}
