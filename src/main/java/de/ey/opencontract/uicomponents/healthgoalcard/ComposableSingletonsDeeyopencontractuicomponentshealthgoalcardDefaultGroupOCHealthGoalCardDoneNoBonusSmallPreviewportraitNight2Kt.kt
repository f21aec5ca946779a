/*
 * Stores one composable lambda, exposed as a plain JVM field, whose body does nothing except call
 * OCHealthGoalCardDoneNoBonusSmallPreview.
 */
package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.runtime.Composable

internal object `ComposableSingletons$DeeyopencontractuicomponentshealthgoalcardDefaultGroupOCHealthGoalCardDoneNoBonusSmallPreviewportraitNight2Kt`
    {
  @JvmField
  public val `lambda-1`: @Composable () -> Unit = @Composable {
    OCHealthGoalCardDoneNoBonusSmallPreview()
  }
}
