/*
 * Wraps the $1 block that calls OCPillPreviewLightRed in one shared ComposableLambda.
 */
package de.ey.opencontract.uicomponents.pill

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

public object `ComposableSingletons$DeeyopencontractuicomponentspillDefaultGroupOCPillPreviewLightRedlandscape1Kt`
      {
  // Built once when the object loads; the integer is its key and false is its tracked flag.
  public val `lambda-1`: ComposableLambda =
      composableLambdaInstance(1306808696, false,
          `ComposableSingletons$DeeyopencontractuicomponentspillDefaultGroupOCPillPreviewLightRedlandscape1Kt$1`.`instance`)
}
