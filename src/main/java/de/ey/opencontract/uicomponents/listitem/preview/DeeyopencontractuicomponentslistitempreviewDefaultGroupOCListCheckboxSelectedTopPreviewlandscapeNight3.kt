/*
 * Wraps OCListCheckboxSelectedTopPreview in a composable lambda exposed through one property of a
 * singleton object.
 */
package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composable

object DeeyopencontractuicomponentslistitempreviewDefaultGroupOCListCheckboxSelectedTopPreviewlandscapeNight3Kt {
  /**
   * Composable content that renders [OCListCheckboxSelectedTopPreview].
   */
  public val `OCListCheckboxSelectedTopPreview_landscape,NIGHT,3,n3,1200x768,420dpi`:
      @Composable
      () -> Unit
    /**
     * There is no backing field, so each read builds a new lambda, and the composable getter can
     * only be read inside composition.
     */
    @Composable
    get() = {
        OCListCheckboxSelectedTopPreview()
    }
}
