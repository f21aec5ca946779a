package de.ey.opencontract.uicomponents.pill

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Holds the cached composable lambda that renders [previewLightGreen].
 */
object ComposableSingletonsDeeyopencontractuicomponentspillPillLightGreenPillKt {
  val lambda = composableLambdaInstance(998136184, false, @Composable {
    OCPillPreviewLightGreen()
  })
}
