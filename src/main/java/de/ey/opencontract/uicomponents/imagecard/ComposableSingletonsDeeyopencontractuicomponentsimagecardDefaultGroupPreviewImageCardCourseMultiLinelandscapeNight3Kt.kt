/*
 * Holds one composable lambda, built once with the singleton object, whose body just renders
 * PreviewImageCardCourseMultiLine each time it is invoked.
 */
package de.ey.opencontract.uicomponents.imagecard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableSingletonsDeeyopencontractuicomponentsimagecardDefaultGroupPreviewImageCardCourseMultiLinelandscapeNight3Kt {
  @JvmField
  val lambda_3: @Composable () -> Unit = { PreviewImageCardCourseMultiLine() }
}
