/*
 * Shows an OCToast with a longer message on the success background, with no description or
 * buttons.
 */
package de.ey.opencontract.uicomponents.toast

import androidx.compose.runtime.Composable

internal val OCToastPreviewLambda40: @Composable () -> Unit = {
    OCToast("MultiLine line message showing here ", state = ToastSuccessBackground)
}
