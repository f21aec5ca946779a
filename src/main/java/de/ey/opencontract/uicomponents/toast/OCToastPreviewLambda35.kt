/*
 * Shows an OCToast with a one-line message, default background, a description and the action
 * buttons from OCToastPreviewLambda33, with removePadding set to true.
 */
package de.ey.opencontract.uicomponents.toast

import androidx.compose.runtime.Composable

internal val OCToastPreviewLambda35: @Composable () -> Unit = {
    OCToast(message = "One line message", state = ToastDefaultBackground, description = "Description", actionButtons = OCToastPreviewLambda33, removePadding = true)
}
