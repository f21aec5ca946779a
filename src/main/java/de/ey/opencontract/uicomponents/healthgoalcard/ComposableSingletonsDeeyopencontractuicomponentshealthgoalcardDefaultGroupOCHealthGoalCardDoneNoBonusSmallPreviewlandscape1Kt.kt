/*
 * Holds one composable lambda as a @JvmField field on a singleton, and invoking it only calls
 * OCHealthGoalCardDoneNoBonusSmallPreview.
 */
package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.runtime.Composable

internal object `ComposableSingletons$DeeyopencontractuicomponentshealthgoalcardDefaultGroupOCHealthGoalCardDoneNoBonusSmallPreviewlandscape1Kt`
    {
  @JvmField
  public val `lambda-1`: @Composable () -> Unit = @Composable {
    OCHealthGoalCardDoneNoBonusSmallPreview()
  }
}
