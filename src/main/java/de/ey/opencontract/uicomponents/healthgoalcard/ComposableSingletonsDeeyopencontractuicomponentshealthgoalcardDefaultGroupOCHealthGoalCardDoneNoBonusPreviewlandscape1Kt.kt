/*
 * Keeps one shared composable lambda in a singleton object, and invoking it just calls
 * OCHealthGoalCardDoneNoBonusPreview with no arguments.
 */
package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.runtime.Composable

internal object `ComposableSingletons$DeeyopencontractuicomponentshealthgoalcardDefaultGroupOCHealthGoalCardDoneNoBonusPreviewlandscape1Kt` {
  @JvmField
  public val `lambda-1`: @Composable () -> Unit = @Composable {
    OCHealthGoalCardDoneNoBonusPreview()
  }
}
