/*
 * Wraps OCListCheckboxTopCaptionTrailIconPreview in a composable lambda exposed through one
 * backtick-named singleton property.
 */
package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composable

object DeeyopencontractuicomponentslistitempreviewDefaultGroupOCListCheckboxTopCaptionTrailIconPreviewlandscapeNight3Kt {
  /**
   * Composable content that renders [OCListCheckboxTopCaptionTrailIconPreview].
   */
  public val `OCListCheckboxTopCaptionTrailIconPreview_landscape,NIGHT,3,n3,1200x768,420dpi`:
      @Composable
      () -> Unit
    /**
     * No value is stored: each read builds a lambda that calls the preview without arguments, and
     * only composable code may perform that read.
     */
    @Composable
    get() = {
        OCListCheckboxTopCaptionTrailIconPreview()
    }
}
