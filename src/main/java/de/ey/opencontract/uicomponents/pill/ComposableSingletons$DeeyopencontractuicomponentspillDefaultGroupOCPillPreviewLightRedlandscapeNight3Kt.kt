/*
 * Wraps the matching $1 block, which calls OCPillPreviewLightRed, in one reusable
 * ComposableLambda.
 */
package de.ey.opencontract.uicomponents.pill

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

public object `ComposableSingletons$DeeyopencontractuicomponentspillDefaultGroupOCPillPreviewLightRedlandscapeNight3Kt`
      {
  // Created once on object load; composableLambdaInstance gets this integer as its key and false
  // as tracked.
  public val `lambda-1`: ComposableLambda =
      composableLambdaInstance(1849322776, false,
          `ComposableSingletons$DeeyopencontractuicomponentspillDefaultGroupOCPillPreviewLightRedlandscapeNight3Kt$1`.`instance`)
}
