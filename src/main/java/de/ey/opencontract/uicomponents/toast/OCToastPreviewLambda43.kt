/*
 * Shows an OCToast with a longer message, success background, a description, the
 * OCToastPreviewLambda42 button, and removePadding set to false.
 */
package de.ey.opencontract.uicomponents.toast

import androidx.compose.runtime.Composable

internal val OCToastPreviewLambda43: @Composable () -> Unit = {
    OCToast("MultiLine line message showing here", state = ToastSuccessBackground, description = "Description", actionButtons = OCToastPreviewLambda42, removePadding = false)
}
