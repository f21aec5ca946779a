package de.ey.opencontract.uicomponents.pill

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Holds the cached composable lambda that renders [previewRed].
 */
object ComposableSingletonsDeeyopencontractuicomponentspillDefaultGroupOCPillPreviewRedlandscapeNight3Kt {
  /**
   * The body matches the other previewRed holders. Only the key differs, so each holder gets its
   * own composition group.
   */
  val lambda = composableLambdaInstance(-1540758320, false, @Composable {
    OCPillPreviewRed()
  })
}
