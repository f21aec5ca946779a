/*
 * Exposes a no-argument composable lambda that renders OCHealthGoalCardProgressSmallPreview,
 * passing nothing through when it is invoked.
 */
package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.runtime.Composable

val deeyopencontractuicomponentshealthgoalcardDefaultGroupOCHealthGoalCardProgressSmallPreviewportraitNight2: @Composable () -> Unit =
    { OCHealthGoalCardProgressSmallPreview() }
