/*
 * Exposes a composable lambda that renders OCHistoryCardWithoutPillPreview with no arguments.
 */
package de.ey.opencontract.uicomponents.historycard

import androidx.compose.runtime.Composable

val noPillLandscapePreviewLambda: @Composable () -> Unit = {
    OCHistoryCardWithoutPillPreview()
}
