/*
 * Keeps one shared composable lambda that draws OCHealthGoalCardProgressPreviewOld, created once
 * when the object loads and then reused.
 */
package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.runtime.Composable

object `ComposableSingletons$DeeyopencontractuicomponentshealthgoalcardDefaultGroupOCHealthGoalCardProgressPreviewOldlandscape1Kt` {
    @JvmField
    val lambda1: @Composable () -> Unit = { OCHealthGoalCardProgressPreviewOld() }
}
