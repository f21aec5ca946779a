/*
 * Keeps one shared composable lambda that draws OCHealthGoalCardInactiveSmallPreview, created once
 * when the object loads and then reused.
 */
package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.runtime.Composable

object `ComposableSingletons$DeeyopencontractuicomponentshealthgoalcardDefaultGroupOCHealthGoalCardInactiveSmallPreviewlandscapeNight3Kt` {
    @JvmField
    val lambda1: @Composable () -> Unit = { OCHealthGoalCardInactiveSmallPreview() }
}
