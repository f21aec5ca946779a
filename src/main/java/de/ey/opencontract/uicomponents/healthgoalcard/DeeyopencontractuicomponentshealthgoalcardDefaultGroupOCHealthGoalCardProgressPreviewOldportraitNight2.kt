/*
 * Exposes a no-argument composable lambda that renders OCHealthGoalCardProgressPreviewOld each
 * time it is invoked in a composition.
 */
package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.runtime.Composable

val deeyopencontractuicomponentshealthgoalcardDefaultGroupOCHealthGoalCardProgressPreviewOldportraitNight2: @Composable () -> Unit =
    { OCHealthGoalCardProgressPreviewOld() }
