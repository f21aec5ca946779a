/*
 * Keeps one composable lambda that calls OCListCheckboxTopSelectedCaptionTrailIconPreview with no
 * arguments, created once and shared by every caller.
 */
package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

internal object `ComposableSingletons$DeeyopencontractuicomponentslistitempreviewDefaultGroupOCListCheckboxTopSelectedCaptionTrailIconPreviewlandscape1Kt` {
  @JvmField
  val `lambda-1`: ComposableLambda = composableLambdaInstance(
      -2133355210,
      false,
      @Composable {
        OCListCheckboxTopSelectedCaptionTrailIconPreview()
      },
  )
}
