/*
 * Wraps OCListCheckboxTopLongPreview in a composable lambda exposed through one backtick-named
 * singleton property.
 */
package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composable

object DeeyopencontractuicomponentslistitempreviewDefaultGroupOCListCheckboxTopLongPreviewlandscape1Kt {
  /**
   * Composable content that renders [OCListCheckboxTopLongPreview].
   */
  public val `OCListCheckboxTopLongPreview_landscape,NOTNIGHT,1,n1,1200x768,420dpi`:
      @Composable
      () -> Unit
    /**
     * There is no backing field, so every read creates a new lambda, and the read must happen
     * inside a composable context.
     */
    @Composable
    get() = {
        OCListCheckboxTopLongPreview()
    }
}
