/*
 * Wraps the matching $1 block, which calls OCPillPreviewGrey, in one reusable ComposableLambda.
 */
package de.ey.opencontract.uicomponents.pill

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

public object `ComposableSingletons$DeeyopencontractuicomponentspillDefaultGroupOCPillPreviewGreylandscapeNight3Kt`
      {
  // Created once on object load; composableLambdaInstance gets this integer as its key and false
  // as tracked.
  public val `lambda-1`: ComposableLambda =
      composableLambdaInstance(846668184, false,
          `ComposableSingletons$DeeyopencontractuicomponentspillDefaultGroupOCPillPreviewGreylandscapeNight3Kt$1`.`instance`)
}
