/*
 * Keeps one shared composable lambda, built on first access of the object, whose only work is to
 * call OCListCheckboxTopLongTextCaption when the Compose runtime invokes it.
 */
package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

internal object `ComposableSingletons$DeeyopencontractuicomponentslistitempreviewDefaultGroupOCListCheckboxTopLongTextCaptionlandscapeNight3Kt` {
  @JvmField
  val `lambda-1`: ComposableLambda = composableLambdaInstance(
      -178346138,
      false,
      @Composable {
        OCListCheckboxTopLongTextCaption()
      },
  )
}
