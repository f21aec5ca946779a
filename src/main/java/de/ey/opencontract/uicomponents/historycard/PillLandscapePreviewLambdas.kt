/*
 * Exposes a composable lambda that renders OCHistoryCardWithComposablePillPreview with no
 * arguments.
 */
package de.ey.opencontract.uicomponents.historycard

import androidx.compose.runtime.Composable

val pillLandscapePreviewLambda: @Composable () -> Unit = {
    OCHistoryCardWithComposablePillPreview()
}
