/*
 * Provides a composable lambda that only delegates to OCHistoryCardWithoutPillPreview.
 */
package de.ey.opencontract.uicomponents.historycard

import androidx.compose.runtime.Composable

val noPillPortraitNightPreviewLambda: @Composable () -> Unit = {
    OCHistoryCardWithoutPillPreview()
}
