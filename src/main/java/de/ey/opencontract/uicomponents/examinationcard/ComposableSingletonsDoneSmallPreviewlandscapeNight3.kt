/*
 * Keeps one composable lambda whose only step is calling OCExaminationCardDoneSmallPreview.
 */
package de.ey.opencontract.uicomponents.examinationcard

import androidx.compose.runtime.Composable

internal object ComposableSingletonsDoneSmallPreviewlandscapeNight3 {

  /**
   * Passes no parameters through.
   */
  val previewContent: @Composable () -> Unit = {
          OCExaminationCardDoneSmallPreview()
        }
}
