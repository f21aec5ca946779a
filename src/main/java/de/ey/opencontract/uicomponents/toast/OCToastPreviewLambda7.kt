/*
 * Shows an OCToast with a one-line message on the success background, the OCToastPreviewLambda6
 * button and removePadding set to false.
 */
package de.ey.opencontract.uicomponents.toast

import androidx.compose.runtime.Composable

internal val OCToastPreviewLambda7: @Composable () -> Unit = {
    OCToast("One line message", state = ToastSuccessBackground, actionButtons = OCToastPreviewLambda6, removePadding = false)
}
