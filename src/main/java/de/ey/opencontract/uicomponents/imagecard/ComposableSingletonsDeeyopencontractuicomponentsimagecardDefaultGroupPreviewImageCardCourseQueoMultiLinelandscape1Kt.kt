/*
 * Holds one shared composable lambda that only calls PreviewImageCardCourseQueoMultiLine.
 */
package de.ey.opencontract.uicomponents.imagecard

import androidx.compose.runtime.Composable

object ComposableSingletonsDeeyopencontractuicomponentsimagecardDefaultGroupPreviewImageCardCourseQueoMultiLinelandscape1Kt {
  @JvmField
  val lambda_3: @Composable () -> Unit = { PreviewImageCardCourseQueoMultiLine() }
}
