/*
 * Shows an OCToast with a longer message on the error background, with no description or buttons.
 */
package de.ey.opencontract.uicomponents.toast

import androidx.compose.runtime.Composable

internal val OCToastPreviewLambda41: @Composable () -> Unit = {
    OCToast("MultiLine line message showing here ", state = ToastErrorBackground)
}
