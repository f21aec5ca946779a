/*
 * Wraps OCListCheckboxTopCaptionTrailIconPreview in a composable lambda held by a single property
 * of a singleton object.
 */
package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composable

object DeeyopencontractuicomponentslistitempreviewDefaultGroupOCListCheckboxTopCaptionTrailIconPreviewportraitNight2Kt {
  /**
   * Composable content that renders [OCListCheckboxTopCaptionTrailIconPreview].
   */
  public val `OCListCheckboxTopCaptionTrailIconPreview_portrait,NIGHT,2,n2,7_9in,2048x1536,420dpi`:
      @Composable
      () -> Unit
    /**
     * Each access yields a new lambda rather than a cached one, and the composable getter
     * restricts reads to composition.
     */
    @Composable
    get() = {
        OCListCheckboxTopCaptionTrailIconPreview()
    }
}
