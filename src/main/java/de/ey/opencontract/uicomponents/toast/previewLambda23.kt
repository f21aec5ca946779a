package de.ey.opencontract.uicomponents.toast

import androidx.compose.runtime.Composable

/**
 * Preview to show the [OCToast] and parameters that can be given
 */
internal val previewLambda23: @Composable () -> Unit = {
    OCToast(
        message = "One line message",
        messageColor = ToastDefaultBackground,
        actionItem = previewActionItem,
        enableAutoDismiss = false,
        description = "Description"
    )
}
