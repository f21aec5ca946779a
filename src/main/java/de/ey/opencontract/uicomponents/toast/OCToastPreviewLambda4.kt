/*
 * Shows an OCToast with a longer message on the default background, action buttons from
 * OCToastPreviewLambda3 and removePadding set to false.
 */
package de.ey.opencontract.uicomponents.toast

import androidx.compose.runtime.Composable

internal val OCToastPreviewLambda4: @Composable () -> Unit = {
    OCToast("MultiLine line message showing here ", state = ToastDefaultBackground, actionButtons = OCToastPreviewLambda3, removePadding = false)
}
