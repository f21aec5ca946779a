/*
 * Keeps a single shared composable lambda on an object, and each invocation just renders
 * OCHealthGoalCardDoneNoBonusSmallPreview with no arguments.
 */
package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.runtime.Composable

internal object `ComposableSingletons$DeeyopencontractuicomponentshealthgoalcardDefaultGroupOCHealthGoalCardDoneNoBonusSmallPreviewlandscapeNight3Kt`
    {
  @JvmField
  public val `lambda-1`: @Composable () -> Unit = @Composable {
    OCHealthGoalCardDoneNoBonusSmallPreview()
  }
}
