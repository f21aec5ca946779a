/*
 * Keeps one shared composable lambda around a call to OCListCheckboxTopPreview, created once on
 * first access so that every read returns the same instance.
 */
package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

internal object `ComposableSingletons$DeeyopencontractuicomponentslistitempreviewDefaultGroupOCListCheckboxTopPreviewportraitNight2Kt` {
  @JvmField
  val `lambda-1`: ComposableLambda = composableLambdaInstance(
      -685022064,
      false,
      @Composable {
        OCListCheckboxTopPreview()
      },
  )
}
