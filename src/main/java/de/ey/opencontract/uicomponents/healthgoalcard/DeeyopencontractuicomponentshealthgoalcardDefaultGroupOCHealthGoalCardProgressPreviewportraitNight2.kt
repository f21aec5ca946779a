/*
 * Exposes a no-argument composable lambda that renders OCHealthGoalCardProgressPreview, adding no
 * parameters or wrapping of its own.
 */
package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.runtime.Composable

val deeyopencontractuicomponentshealthgoalcardDefaultGroupOCHealthGoalCardProgressPreviewportraitNight2: @Composable () -> Unit =
    { OCHealthGoalCardProgressPreview() }
