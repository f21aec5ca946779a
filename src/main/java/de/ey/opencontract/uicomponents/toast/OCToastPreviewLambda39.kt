/*
 * Shows the plainest OCToast: a one-line message on the default background and nothing else.
 */
package de.ey.opencontract.uicomponents.toast

import androidx.compose.runtime.Composable

internal val OCToastPreviewLambda39: @Composable () -> Unit = {
    OCToast("One line message", state = ToastDefaultBackground)
}
