/*
 * Holds a single composable lambda, created on first access to this object, that draws
 * EventCardPreview and is shared by each caller instead of being rebuilt.
 */
package de.ey.opencontract.uicomponents.imagecard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

@Suppress("UnnecessaryLambdaCreation")
internal object ComposableSingletonsDeeyopencontractuicomponentsimagecardDefaultGroupEventCardPreviewlandscapeNight3 {
  @JvmField
  val lambda1: ComposableLambda = composableLambdaInstance(545028570, false) @Composable {
      EventCardPreview()
  }
}
