/*
 * Holds a single composable lambda, exposed through @JvmField as a plain field, whose only work is
 * rendering OCHealthGoalCardFailedPreview.
 */
package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.runtime.Composable

internal object `ComposableSingletons$DeeyopencontractuicomponentshealthgoalcardDefaultGroupOCHealthGoalCardFailedPreviewOldlandscapeNight3Kt`
    {
  @JvmField
  public val `lambda-1`: @Composable () -> Unit = @Composable {
    OCHealthGoalCardFailedPreview()
  }
}
