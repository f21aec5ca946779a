/*
 * Shows an OCToast with a longer message, error background and a description, but no action
 * buttons.
 */
package de.ey.opencontract.uicomponents.toast

import androidx.compose.runtime.Composable

internal val OCToastPreviewLambda38: @Composable () -> Unit = {
    OCToast("MultiLine line message showing here ", state = ToastErrorBackground, description = "Description")
}
