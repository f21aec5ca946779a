/*
 * Wraps OCListCheckboxSelectedTopPreview in a composable lambda exposed through one backtick-named
 * singleton property.
 */
package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composable

object DeeyopencontractuicomponentslistitempreviewDefaultGroupOCListCheckboxSelectedTopPreviewportraitNight2Kt {
  /**
   * Composable content that renders [OCListCheckboxSelectedTopPreview].
   */
  public val `OCListCheckboxSelectedTopPreview_portrait,NIGHT,2,n2,7_9in,2048x1536,420dpi`:
      @Composable
      () -> Unit
    /**
     * Each read returns a fresh lambda that calls the preview with no arguments, and the read
     * itself must happen in a composable context.
     */
    @Composable
    get() = {
        OCListCheckboxSelectedTopPreview()
    }
}
