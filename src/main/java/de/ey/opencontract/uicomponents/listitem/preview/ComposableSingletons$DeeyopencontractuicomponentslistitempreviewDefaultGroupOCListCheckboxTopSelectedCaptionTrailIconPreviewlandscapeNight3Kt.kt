/*
 * Holds a single shared composable lambda, built on first access of the object, whose only work is
 * to call OCListCheckboxTopSelectedCaptionTrailIconPreview.
 */
package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

internal object `ComposableSingletons$DeeyopencontractuicomponentslistitempreviewDefaultGroupOCListCheckboxTopSelectedCaptionTrailIconPreviewlandscapeNight3Kt` {
  @JvmField
  val `lambda-1`: ComposableLambda = composableLambdaInstance(
      -2025161146,
      false,
      @Composable {
        OCListCheckboxTopSelectedCaptionTrailIconPreview()
      },
  )
}
