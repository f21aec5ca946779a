/*
 * Keeps one shared composable lambda, taking nothing and returning Unit, whose whole body is a
 * call to OCHealthGoalCardProgressThinPreview.
 */
package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.runtime.Composable

object ComposableSingletonsDeeyopencontractuicomponentshealthgoalcardDefaultGroupOCHealthGoalCardProgressThinPreviewportraitNight2 {
    val `lambda-4`: @Composable () -> Unit = @Composable {
        OCHealthGoalCardProgressThinPreview()
    }
}
