/*
 * Shows an OCToast with a one-line message, success background and a description, without action
 * buttons.
 */
package de.ey.opencontract.uicomponents.toast

import androidx.compose.runtime.Composable

internal val OCToastPreviewLambda37: @Composable () -> Unit = {
    OCToast("One line message", state = ToastSuccessBackground, description = "Description")
}
