/*
 * Keeps a single reusable composable lambda whose only step is calling
 * PreviewImageCardCourseMultiLine.
 */
package de.ey.opencontract.uicomponents.imagecard

import androidx.compose.runtime.Composable

object ComposableSingletonsDeeyopencontractuicomponentsimagecardDefaultGroupPreviewImageCardCourseMultiLineportraitNight2Kt {
  @JvmField
  val lambda_2: @Composable () -> Unit = { PreviewImageCardCourseMultiLine() }
}
