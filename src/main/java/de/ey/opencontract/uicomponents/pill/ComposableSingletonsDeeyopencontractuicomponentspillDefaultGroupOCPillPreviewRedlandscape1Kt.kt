package de.ey.opencontract.uicomponents.pill

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Holds the cached composable lambda that renders [previewRed].
 */
object ComposableSingletonsDeeyopencontractuicomponentspillDefaultGroupOCPillPreviewRedlandscape1Kt {
  /**
   * The integer is the group key the composer uses to identify this lambda. Passing false means
   * the lambda is not tracked, since the block reads no captured values that could change.
   */
  val lambda = composableLambdaInstance(1193854744, false, @Composable {
    OCPillPreviewRed()
  })
}
