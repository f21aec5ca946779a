/*
 * Stores a single shared composable lambda calling MagazineCardPreview, built once on the object's
 * first use and returned unchanged to all readers afterward.
 */
package de.ey.opencontract.uicomponents.imagecard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

@Suppress("UnnecessaryLambdaCreation")
internal object ComposableSingletonsDeeyopencontractuicomponentsimagecardDefaultGroupMagazineCardPreviewportraitNight2 {
  @JvmField
  val lambda1: ComposableLambda = composableLambdaInstance(635023512, false) @Composable {
      MagazineCardPreview()
  }
}
