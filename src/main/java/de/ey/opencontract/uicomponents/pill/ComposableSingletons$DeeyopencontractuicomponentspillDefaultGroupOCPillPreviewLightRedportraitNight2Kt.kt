/*
 * Exposes the $1 block that calls OCPillPreviewLightRed as one ComposableLambda held for reuse.
 */
package de.ey.opencontract.uicomponents.pill

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

public object `ComposableSingletons$DeeyopencontractuicomponentspillDefaultGroupOCPillPreviewLightRedportraitNight2Kt`
      {
  // Initialised once with the object; the integer is the lambda's key, false its tracked flag.
  public val `lambda-1`: ComposableLambda =
      composableLambdaInstance(-917853574, false,
          `ComposableSingletons$DeeyopencontractuicomponentspillDefaultGroupOCPillPreviewLightRedportraitNight2Kt$1`.`instance`)
}
