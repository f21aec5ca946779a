/*
 * Wraps PreviewImageCardCourseNormalMultiLine in one composable lambda held by a singleton, so
 * every caller shares the same instance.
 */
package de.ey.opencontract.uicomponents.imagecard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableSingletonsDeeyopencontractuicomponentsimagecardDefaultGroupPreviewImageCardCourseNormalMultiLinelandscape1Kt {
  @JvmField
  val lambda_3: @Composable () -> Unit = { PreviewImageCardCourseNormalMultiLine() }
}
