package de.ey.opencontract.uicomponents.imagecard

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Holding the lambda in an object means it is built once and the same instance is reused for every
 * composition.
 */
object ComposableSingletonsDeeyopencontractuicomponentsimagecardDefaultGroupPreviewImageCardCourseMultiLinelandscapeNight3Kt {
  @JvmField
  val lambda_3: ComposableLambda = composableLambdaInstance(2047444170, false,
        { composer: Composer, i: Int ->
            if ((i and 0xb) == 2 && composer.skipping) {
                // Reached only when the 0xb bits of i equal 2 and the composer allows skipping, so
                // nothing is rendered.
                composer.skipToGroupEnd()
            } else {
                previewImageCardCourseMultiLine(composer, 0)
            }
        })
}
