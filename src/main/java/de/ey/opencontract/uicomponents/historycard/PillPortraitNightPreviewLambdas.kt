/*
 * Provides a composable lambda that only delegates to OCHistoryCardWithComposablePillPreview.
 */
package de.ey.opencontract.uicomponents.historycard

import androidx.compose.runtime.Composable

val pillPortraitNightPreviewLambda: @Composable () -> Unit = {
    OCHistoryCardWithComposablePillPreview()
}
