/*
 * Keeps one shared composable lambda on a singleton object, and invoking it only calls
 * OCHealthGoalCardFailedPreview with no arguments.
 */
package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.runtime.Composable

internal object `ComposableSingletons$DeeyopencontractuicomponentshealthgoalcardDefaultGroupOCHealthGoalCardFailedPreviewOldlandscape1Kt`
    {
  @JvmField
  public val `lambda-1`: @Composable () -> Unit = @Composable {
    OCHealthGoalCardFailedPreview()
  }
}
