/*
 * Exposes one preview lambda that renders OCHealthGoalCard2 in the Inactive state with sample
 * small configuration and an empty trailing lambda.
 */
package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.runtime.Composable

object ComposableSingletonsOCHealthGoalCardSmallPreviewKt1 {
    @JvmField
    val inactiveCard: @Composable () -> Unit = {
        OCHealthGoalCard2(
            healthGoal = sampleSmallConfiguration(),
            healthGoalCardState = Inactive
        ) { }
    }
}
