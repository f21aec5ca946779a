/*
 * Wraps OCListCheckboxTopLongPreview in a composable lambda exposed through one backtick-named
 * singleton property.
 */
package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composable

object DeeyopencontractuicomponentslistitempreviewDefaultGroupOCListCheckboxTopLongPreviewportraitNight2Kt {
  /**
   * Composable content that renders [OCListCheckboxTopLongPreview].
   */
  public val `OCListCheckboxTopLongPreview_portrait,NIGHT,2,n2,7_9in,2048x1536,420dpi`:
      @Composable
      () -> Unit
    /**
     * Nothing is cached: every access returns a new lambda, and because the getter is composable
     * it must be read during composition.
     */
    @Composable
    get() = {
        OCListCheckboxTopLongPreview()
    }
}
