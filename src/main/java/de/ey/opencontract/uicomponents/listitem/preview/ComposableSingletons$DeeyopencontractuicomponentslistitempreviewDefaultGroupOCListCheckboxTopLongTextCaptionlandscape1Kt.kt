/*
 * Keeps a single composable lambda that calls OCListCheckboxTopLongTextCaption with no arguments,
 * built once when the object is first accessed and then shared by every caller.
 */
package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

internal object `ComposableSingletons$DeeyopencontractuicomponentslistitempreviewDefaultGroupOCListCheckboxTopLongTextCaptionlandscape1Kt` {
  @JvmField
  val `lambda-1`: ComposableLambda = composableLambdaInstance(
      -664547740,
      false,
      @Composable {
        // The block captures nothing and passes no arguments, so each invocation renders the same
        // content, which is why one shared instance is enough.
        OCListCheckboxTopLongTextCaption()
      },
  )
}
