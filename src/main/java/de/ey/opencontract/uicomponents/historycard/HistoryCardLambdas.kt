/*
 * Provides a composable lambda that only delegates to OCHistoryCardPreview.
 */
package de.ey.opencontract.uicomponents.historycard

import androidx.compose.runtime.Composable

val historyCardLambda: @Composable () -> Unit = {
    OCHistoryCardPreview()
}
