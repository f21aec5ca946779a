/*
 * Exposes a no-argument composable lambda that renders OCHealthGoalCardProgressSmallPreview,
 * adding no parameters or settings of its own.
 */
package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.runtime.Composable

val deeyopencontractuicomponentshealthgoalcardDefaultGroupOCHealthGoalCardProgressSmallPreviewlandscapeNight3: @Composable () -> Unit =
    { OCHealthGoalCardProgressSmallPreview() }
