package de.ey.opencontract.uicomponents.pill

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Holds the cached composable lambda that renders [previewRed].
 */
object ComposableSingletonsDeeyopencontractuicomponentspillDefaultGroupOCPillPreviewRedportraitNight2Kt {
  /**
   * Keep this key distinct from the other previewRed holders. Otherwise their identical bodies
   * give nothing else to tell them apart.
   */
  val lambda = composableLambdaInstance(-179917512, false, @Composable {
    OCPillPreviewRed()
  })
}
