/*
 * Exposes a composable lambda that renders OCHistoryCardPreview with no arguments.
 */
package de.ey.opencontract.uicomponents.historycard

import androidx.compose.runtime.Composable

val landscapePreviewLambda: @Composable () -> Unit = {
    OCHistoryCardPreview()
}
