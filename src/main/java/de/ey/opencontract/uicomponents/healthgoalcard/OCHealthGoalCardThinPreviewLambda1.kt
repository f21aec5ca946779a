/*
 * Calling this object renders OCHealthGoalCard2 with sampleConfiguration in the Inactive state;
 * card clicks do nothing.
 */
package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.runtime.Composable

object OCHealthGoalCardThinPreviewLambda1 {
    @Composable
    operator fun invoke() = OCHealthGoalCard2(
        healthGoal = sampleConfiguration(),
        healthGoalCardState = Inactive,
        onCardClick = {}
    )
}
