/*
 * Holds a composable lambda whose only call is OCHistoryCardWithoutPillPreview.
 */
package de.ey.opencontract.uicomponents.historycard

import androidx.compose.runtime.Composable

val noPillHistoryCardLambda: @Composable () -> Unit = {
    OCHistoryCardWithoutPillPreview()
}
