/*
 * Shows an OCToast with a longer message, default background and a description, but no action
 * buttons.
 */
package de.ey.opencontract.uicomponents.toast

import androidx.compose.runtime.Composable

internal val OCToastPreviewLambda36: @Composable () -> Unit = {
    OCToast("MultiLine line message showing here ", state = ToastDefaultBackground, description = "Description")
}
