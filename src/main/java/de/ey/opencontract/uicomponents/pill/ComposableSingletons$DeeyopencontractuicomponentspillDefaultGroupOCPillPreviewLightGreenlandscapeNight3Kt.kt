/*
 * Wraps the matching $1 block, which calls OCPillPreviewLightGreen, in one reusable
 * ComposableLambda.
 */
package de.ey.opencontract.uicomponents.pill

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

public object `ComposableSingletons$DeeyopencontractuicomponentspillDefaultGroupOCPillPreviewLightGreenlandscapeNight3Kt`
      {
  // Created once on object load; composableLambdaInstance gets this integer as its key and false
  // as tracked.
  public val `lambda-1`: ComposableLambda =
      composableLambdaInstance(1250558936, false,
          `ComposableSingletons$DeeyopencontractuicomponentspillDefaultGroupOCPillPreviewLightGreenlandscapeNight3Kt$1`.`instance`)
}
