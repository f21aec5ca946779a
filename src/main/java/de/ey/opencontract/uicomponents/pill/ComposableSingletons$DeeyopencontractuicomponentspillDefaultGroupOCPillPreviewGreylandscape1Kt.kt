/*
 * Wraps the $1 block that calls OCPillPreviewGrey in one shared ComposableLambda.
 */
package de.ey.opencontract.uicomponents.pill

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

public object `ComposableSingletons$DeeyopencontractuicomponentspillDefaultGroupOCPillPreviewGreylandscape1Kt`
      {
  // Built once when the object loads; the integer is its key and false is its tracked flag.
  public val `lambda-1`: ComposableLambda =
      composableLambdaInstance(-1587030800, false,
          `ComposableSingletons$DeeyopencontractuicomponentspillDefaultGroupOCPillPreviewGreylandscape1Kt$1`.`instance`)
}
