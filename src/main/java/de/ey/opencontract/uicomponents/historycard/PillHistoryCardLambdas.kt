/*
 * Holds a composable lambda whose only call is OCHistoryCardWithComposablePillPreview.
 */
package de.ey.opencontract.uicomponents.historycard

import androidx.compose.runtime.Composable

val pillHistoryCardLambda: @Composable () -> Unit = {
    OCHistoryCardWithComposablePillPreview()
}
