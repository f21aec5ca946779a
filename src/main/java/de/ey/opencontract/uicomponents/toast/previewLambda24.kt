/*
 * Renders a multi-line toast preview on the default background that dismisses itself automatically
 * and uses the multi-line action item.
 */
package de.ey.opencontract.uicomponents.toast

import androidx.compose.runtime.Composable

internal val previewLambda24: @Composable () -> Unit = {
    OCToast(
        message = "MultiLine line message showing here ",
        messageColor = ToastDefaultBackground,
        actionItem = multiLinePreviewActionItem,
        enableAutoDismiss = true
    )
}
