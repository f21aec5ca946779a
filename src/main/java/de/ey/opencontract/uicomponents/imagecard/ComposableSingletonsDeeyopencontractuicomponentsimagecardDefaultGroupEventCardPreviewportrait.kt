/*
 * Keeps a single composable lambda that renders EventCardPreview, created lazily with the object's
 * first access and then handed out unchanged to every reader.
 */
package de.ey.opencontract.uicomponents.imagecard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

@Suppress("UnnecessaryLambdaCreation")
internal object ComposableSingletonsDeeyopencontractuicomponentsimagecardDefaultGroupEventCardPreviewportrait {
  @JvmField
  val lambda1: ComposableLambda = composableLambdaInstance(1134191434, false) @Composable {
      EventCardPreview()
  }
}
