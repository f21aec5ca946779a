/*
 * Exposes a no-argument composable lambda that renders OCHealthGoalCardProgressThinPreview each
 * time it is invoked.
 */
package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.runtime.Composable

val deeyopencontractuicomponentshealthgoalcardDefaultGroupOCHealthGoalCardProgressThinPreviewlandscape1: @Composable () -> Unit =
    { OCHealthGoalCardProgressThinPreview() }
