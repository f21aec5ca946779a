package de.ey.opencontract.uicomponents.pill

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Holds the cached composable lambda that renders [previewBlue].
 */
object ComposableSingletonsDeeyopencontractuicomponentspillPillBluePillKt {
  /**
   * The block captures nothing, so the single instance held by this object can be reused on every
   * composition instead of being rebuilt.
   */
  val lambda = composableLambdaInstance(-422514472, false, @Composable {
    OCPillPreviewBlue()
  })
}
