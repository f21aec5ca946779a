/*
 * Wraps a call to OCListCheckboxTopLongTextCaption in one composable lambda that is created once
 * and reused, so no new lambda is allocated each time it is needed.
 */
package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

internal object `ComposableSingletons$DeeyopencontractuicomponentslistitempreviewDefaultGroupOCListCheckboxTopLongTextCaptionportraitNight2Kt` {
  @JvmField
  val `lambda-1`: ComposableLambda = composableLambdaInstance(
      1059682982,
      false,
      @Composable {
        OCListCheckboxTopLongTextCaption()
      },
  )
}
