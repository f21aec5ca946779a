/*
 * Wraps the $1 block that calls OCPillPreviewLightGreen in one shared ComposableLambda.
 */
package de.ey.opencontract.uicomponents.pill

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

public object `ComposableSingletons$DeeyopencontractuicomponentspillDefaultGroupOCPillPreviewLightGreenlandscape1Kt`
      {
  // Built once when the object loads; the integer is its key and false is its tracked flag.
  public val `lambda-1`: ComposableLambda =
      composableLambdaInstance(-1766228460, false,
          `ComposableSingletons$DeeyopencontractuicomponentspillDefaultGroupOCPillPreviewLightGreenlandscape1Kt$1`.`instance`)
}
