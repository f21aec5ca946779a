/*
 * Exposes a no-argument composable lambda that renders OCHealthGoalCardProgressPreview, passing no
 * parameters, whenever it is invoked.
 */
package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.runtime.Composable

val deeyopencontractuicomponentshealthgoalcardDefaultGroupOCHealthGoalCardProgressPreviewlandscape1: @Composable () -> Unit =
    { OCHealthGoalCardProgressPreview() }
