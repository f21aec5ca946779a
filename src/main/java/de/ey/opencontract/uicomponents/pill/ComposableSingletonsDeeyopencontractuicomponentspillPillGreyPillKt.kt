package de.ey.opencontract.uicomponents.pill

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Holds the cached composable lambda that renders [previewGrey].
 */
object ComposableSingletonsDeeyopencontractuicomponentspillPillGreyPillKt {
  val lambda = composableLambdaInstance(1076656120, false, @Composable {
    OCPillPreviewGrey()
  })
}
