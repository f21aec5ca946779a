/*
 * Exposes a no-argument composable lambda that renders OCHealthGoalCardProgressSmallPreview each
 * time it is invoked in a composition.
 */
package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.runtime.Composable

val deeyopencontractuicomponentshealthgoalcardDefaultGroupOCHealthGoalCardProgressSmallPreviewlandscape1: @Composable () -> Unit =
    { OCHealthGoalCardProgressSmallPreview() }
