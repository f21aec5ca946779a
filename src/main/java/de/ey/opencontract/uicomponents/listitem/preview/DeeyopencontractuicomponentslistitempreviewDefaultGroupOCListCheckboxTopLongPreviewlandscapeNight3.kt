/*
 * Wraps OCListCheckboxTopLongPreview in a composable lambda held by a single property of a
 * singleton object.
 */
package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composable

object DeeyopencontractuicomponentslistitempreviewDefaultGroupOCListCheckboxTopLongPreviewlandscapeNight3Kt {
  /**
   * Composable content that renders [OCListCheckboxTopLongPreview].
   */
  public val `OCListCheckboxTopLongPreview_landscape,NIGHT,3,n3,1200x768,420dpi`: @Composable ()
      -> Unit
    /**
     * Each read builds a lambda that calls the preview with no arguments, and the composable
     * getter allows reads only during composition.
     */
    @Composable
    get() = {
        OCListCheckboxTopLongPreview()
    }
}
