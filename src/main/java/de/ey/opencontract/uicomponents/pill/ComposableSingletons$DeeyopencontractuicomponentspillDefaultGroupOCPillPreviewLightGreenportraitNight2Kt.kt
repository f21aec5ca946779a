/*
 * Exposes the $1 block that calls OCPillPreviewLightGreen as one ComposableLambda held for reuse.
 */
package de.ey.opencontract.uicomponents.pill

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

public object `ComposableSingletons$DeeyopencontractuicomponentspillDefaultGroupOCPillPreviewLightGreenportraitNight2Kt`
      {
  // Initialised once with the object; the integer is the lambda's key, false its tracked flag.
  public val `lambda-1`: ComposableLambda =
      composableLambdaInstance(-100340266, false,
          `ComposableSingletons$DeeyopencontractuicomponentspillDefaultGroupOCPillPreviewLightGreenportraitNight2Kt$1`.`instance`)
}
