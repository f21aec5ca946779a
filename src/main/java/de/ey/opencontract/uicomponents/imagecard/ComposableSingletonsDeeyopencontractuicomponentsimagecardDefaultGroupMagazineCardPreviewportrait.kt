/*
 * Keeps one composable lambda that renders MagazineCardPreview, created when the object is first
 * loaded and shared by every caller afterward.
 */
package de.ey.opencontract.uicomponents.imagecard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

@Suppress("UnnecessaryLambdaCreation")
internal object ComposableSingletonsDeeyopencontractuicomponentsimagecardDefaultGroupMagazineCardPreviewportrait {
  @JvmField
  val lambda1: ComposableLambda = composableLambdaInstance(1487023820, false) @Composable {
      MagazineCardPreview()
  }
}
