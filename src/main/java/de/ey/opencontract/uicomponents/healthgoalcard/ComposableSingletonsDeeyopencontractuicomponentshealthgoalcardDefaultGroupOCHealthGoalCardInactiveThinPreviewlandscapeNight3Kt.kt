/*
 * Keeps one shared composable lambda that draws OCHealthGoalCardInactiveThinPreview, created once
 * when the object loads and then reused.
 */
package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.runtime.Composable

object `ComposableSingletons$DeeyopencontractuicomponentshealthgoalcardDefaultGroupOCHealthGoalCardInactiveThinPreviewlandscapeNight3Kt` {
    @JvmField
    val lambda1: @Composable () -> Unit = { OCHealthGoalCardInactiveThinPreview() }
}
