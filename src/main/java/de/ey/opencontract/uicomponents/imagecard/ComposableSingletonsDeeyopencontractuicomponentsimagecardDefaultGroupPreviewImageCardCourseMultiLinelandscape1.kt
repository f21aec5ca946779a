/*
 * Holds one composable lambda that renders PreviewImageCardCourseMultiLine, created on first
 * access to this object and then reused by each caller.
 */
package de.ey.opencontract.uicomponents.imagecard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

@Suppress("UnnecessaryLambdaCreation")
internal object ComposableSingletonsDeeyopencontractuicomponentsimagecardDefaultGroupPreviewImageCardCourseMultiLinelandscape1 {
  @JvmField
  val lambda1: ComposableLambda = composableLambdaInstance(1850769600, false) @Composable {
      PreviewImageCardCourseMultiLine()
  }
}
