/*
 * Exposes one shared composable lambda that calls OCHealthGoalCardInactivePreview and returns
 * Unit, held as this object's only property.
 */
package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.runtime.Composable

object ComposableSingletonsDeeyopencontractuicomponentshealthgoalcardHealthGoalCardHealthGoalCardInactive {
    val `lambda-5`: @Composable () -> Unit = @Composable {
        OCHealthGoalCardInactivePreview()
    }
}
