package de.ey.opencontract.uicomponents.pill

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Holds the cached composable lambda that renders [previewRed].
 */
object ComposableSingletonsDeeyopencontractuicomponentspillPillRedPillKt {
  /**
   * This is the fourth holder that renders previewRed. Changing its key changes its group
   * identity, and any state kept under the old key is not carried over.
   */
  val lambda = composableLambdaInstance(2028825714, false, @Composable {
    OCPillPreviewRed()
  })
}
