package de.ey.opencontract.uicomponents.pill

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Holds the cached composable lambda that renders [previewDeepGreen].
 */
object ComposableSingletonsDeeyopencontractuicomponentspillPillDeepGreenPillKt {
  val lambda = composableLambdaInstance(-1303334042, false, @Composable {
    OCPillPreviewDeepGreen()
  })
}
