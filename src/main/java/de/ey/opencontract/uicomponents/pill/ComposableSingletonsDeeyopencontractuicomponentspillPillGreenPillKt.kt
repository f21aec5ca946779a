package de.ey.opencontract.uicomponents.pill

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Holds the cached composable lambda that renders [previewGreen].
 */
object ComposableSingletonsDeeyopencontractuicomponentspillPillGreenPillKt {
  val lambda = composableLambdaInstance(-1910836530, false, @Composable {
    OCPillPreviewGreen()
  })
}
