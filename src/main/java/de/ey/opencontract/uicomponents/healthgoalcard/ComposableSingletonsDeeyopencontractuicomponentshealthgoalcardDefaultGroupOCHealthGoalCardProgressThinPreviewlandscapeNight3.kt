/*
 * Holds a single stored composable lambda that takes no parameters and only calls
 * OCHealthGoalCardProgressThinPreview, so every caller reuses the same function value.
 */
package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.runtime.Composable

object ComposableSingletonsDeeyopencontractuicomponentshealthgoalcardDefaultGroupOCHealthGoalCardProgressThinPreviewlandscapeNight3 {
    val `lambda-3`: @Composable () -> Unit = @Composable {
        OCHealthGoalCardProgressThinPreview()
    }
}
