package de.ey.opencontract.uicomponents.pill

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Holds the cached composable lambda that renders [previewLightRed].
 */
object ComposableSingletonsDeeyopencontractuicomponentspillPillLightRedPillKt {
  val lambda = composableLambdaInstance(1762860792, false, @Composable {
    OCPillPreviewLightRed()
  })
}
