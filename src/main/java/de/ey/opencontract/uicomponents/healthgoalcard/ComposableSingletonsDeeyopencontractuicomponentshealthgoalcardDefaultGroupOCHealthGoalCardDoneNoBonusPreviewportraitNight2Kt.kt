/*
 * Stores one reusable composable lambda on a singleton object, and running it simply renders
 * OCHealthGoalCardDoneNoBonusPreview without passing any arguments.
 */
package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.runtime.Composable

internal object `ComposableSingletons$DeeyopencontractuicomponentshealthgoalcardDefaultGroupOCHealthGoalCardDoneNoBonusPreviewportraitNight2Kt`
    {
  @JvmField
  public val `lambda-1`: @Composable () -> Unit = @Composable {
    OCHealthGoalCardDoneNoBonusPreview()
  }
}
