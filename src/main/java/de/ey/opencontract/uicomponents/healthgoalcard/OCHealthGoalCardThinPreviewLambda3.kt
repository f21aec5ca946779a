/*
 * Calling this object renders OCHealthGoalCard2 with sampleConfiguration in the CheckPending
 * state; card clicks do nothing.
 */
package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.runtime.Composable

object OCHealthGoalCardThinPreviewLambda3 {
    @Composable
    operator fun invoke() = OCHealthGoalCard2(
        healthGoal = sampleConfiguration(),
        healthGoalCardState = CheckPending,
        onCardClick = {}
    )
}
