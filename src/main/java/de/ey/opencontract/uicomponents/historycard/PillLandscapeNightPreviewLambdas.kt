/*
 * Wraps OCHistoryCardWithComposablePillPreview in a composable lambda; it sets no orientation or
 * theme itself.
 */
package de.ey.opencontract.uicomponents.historycard

import androidx.compose.runtime.Composable

val pillLandscapeNightPreviewLambda: @Composable () -> Unit = {
    OCHistoryCardWithComposablePillPreview()
}
