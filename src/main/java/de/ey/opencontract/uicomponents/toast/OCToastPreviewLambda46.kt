/*
 * Shows an OCToast with a one-line message, error background, a description, the
 * OCToastPreviewLambda45 button, and removePadding set to false.
 */
package de.ey.opencontract.uicomponents.toast

import androidx.compose.runtime.Composable

internal val OCToastPreviewLambda46: @Composable () -> Unit = {
    OCToast("One line message", state = ToastErrorBackground, description = "Description", actionButtons = OCToastPreviewLambda45, removePadding = false)
}
