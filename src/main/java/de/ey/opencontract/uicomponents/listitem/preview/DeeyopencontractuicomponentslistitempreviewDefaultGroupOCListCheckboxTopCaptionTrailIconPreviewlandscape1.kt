/*
 * Wraps OCListCheckboxTopCaptionTrailIconPreview in a composable lambda held by a single property
 * of a singleton object.
 */
package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composable

object DeeyopencontractuicomponentslistitempreviewDefaultGroupOCListCheckboxTopCaptionTrailIconPreviewlandscape1Kt {
  /**
   * Composable content that renders [OCListCheckboxTopCaptionTrailIconPreview].
   */
  public val `OCListCheckboxTopCaptionTrailIconPreview_landscape,NOTNIGHT,1,n1,1200x768,420dpi`:
      @Composable
      () -> Unit
    /**
     * The getter has no backing field, so every access creates a new lambda, and because it is
     * composable it must be read during composition.
     */
    @Composable
    get() = {
        OCListCheckboxTopCaptionTrailIconPreview()
    }
}
