/*
 * Wraps OCHistoryCardWithoutPillPreview in a composable lambda; it sets no orientation or theme
 * itself.
 */
package de.ey.opencontract.uicomponents.historycard

import androidx.compose.runtime.Composable

val noPillLandscapeNightPreviewLambda: @Composable () -> Unit = {
    OCHistoryCardWithoutPillPreview()
}
