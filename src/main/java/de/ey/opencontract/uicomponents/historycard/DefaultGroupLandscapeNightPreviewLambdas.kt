/*
 * Holds a composable lambda whose only call is OCHistoryCardPreview.
 */
package de.ey.opencontract.uicomponents.historycard

import androidx.compose.runtime.Composable

val landscapeNightPreviewLambda: @Composable () -> Unit = {
    OCHistoryCardPreview()
}
