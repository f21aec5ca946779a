/*
 * Provides one stored composable lambda with no parameters that renders
 * OCHealthGoalCardCheckPendingPreview each time it is composed.
 */
package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.runtime.Composable

object ComposableSingletonsDeeyopencontractuicomponentshealthgoalcardHealthGoalCardHealthGoalCardCheckPending {
    val `lambda-5`: @Composable () -> Unit = @Composable {
        OCHealthGoalCardCheckPendingPreview()
    }
}
