/*
 * Supplies a shared, once-created composable lambda that does nothing but render
 * PreviewImageCardCourseNormalMultiLine.
 */
package de.ey.opencontract.uicomponents.imagecard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableSingletonsDeeyopencontractuicomponentsimagecardDefaultGroupPreviewImageCardCourseNormalMultiLinelandscapeNight3Kt {
  @JvmField
  val lambda_3: @Composable () -> Unit = { PreviewImageCardCourseNormalMultiLine() }
}
