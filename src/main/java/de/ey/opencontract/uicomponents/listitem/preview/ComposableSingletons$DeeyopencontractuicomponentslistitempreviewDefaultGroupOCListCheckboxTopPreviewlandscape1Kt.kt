/*
 * Keeps one composable lambda that renders OCListCheckboxTopPreview with no arguments, created
 * once when the object is first accessed and shared from then on.
 */
package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

internal object `ComposableSingletons$DeeyopencontractuicomponentslistitempreviewDefaultGroupOCListCheckboxTopPreviewlandscape1Kt` {
  @JvmField
  val `lambda-1`: ComposableLambda = composableLambdaInstance(
      -548630834,
      false,
      @Composable {
        OCListCheckboxTopPreview()
      },
  )
}
