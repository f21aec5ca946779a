/*
 * Exposes a no-argument composable lambda that renders OCHealthGoalCardProgressPreview, adding no
 * settings of its own.
 */
package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.runtime.Composable

val deeyopencontractuicomponentshealthgoalcardDefaultGroupOCHealthGoalCardProgressPreviewlandscapeNight3: @Composable () -> Unit =
    { OCHealthGoalCardProgressPreview() }
