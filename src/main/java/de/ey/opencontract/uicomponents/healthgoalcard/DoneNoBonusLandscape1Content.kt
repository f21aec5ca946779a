package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.runtime.Composable

/**
 * Calls doneNoBonusLargePreview(), unlike the "Old" entries that use doneNoBonusPreview().
 */
val doneNoBonusLandscape1Content: @Composable () -> Unit = {
    doneNoBonusLargePreview()
}
