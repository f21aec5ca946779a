/*
 * Provides one shared composable lambda whose whole body is a MagazineCardPreview call, built the
 * first time this object is touched and reused from then on.
 */
package de.ey.opencontract.uicomponents.imagecard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

@Suppress("UnnecessaryLambdaCreation")
internal object ComposableSingletonsDeeyopencontractuicomponentsimagecardDefaultGroupMagazineCardPreviewlandscape1 {
  @JvmField
  val lambda1: ComposableLambda = composableLambdaInstance(-1847295082, false) @Composable {
      MagazineCardPreview()
  }
}
