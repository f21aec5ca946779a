/*
 * Provides a once-created composable lambda whose whole body is a call to
 * PreviewImageCardCourseQueoMultiLine, shared by every caller.
 */
package de.ey.opencontract.uicomponents.imagecard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableSingletonsDeeyopencontractuicomponentsimagecardDefaultGroupPreviewImageCardCourseQueoMultiLineportraitNight2Kt {
  @JvmField
  val lambda_2: @Composable () -> Unit = { PreviewImageCardCourseQueoMultiLine() }
}
