package de.ey.opencontract.uicomponents.imagecard

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableSingletonsDeeyopencontractuicomponentsimagecardDefaultGroupPreviewImageCardCourseQueoMultiLinelandscapeNight3Kt {
  @JvmField
  val lambda_3: ComposableLambda = composableLambdaInstance(1894150666, false,
        { composer: Composer, i: Int ->
            if ((i and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // Runs whenever bits 0, 1 and 3 of i do not equal 2, or the composer cannot skip.
                previewImageCardCourseQueoMultiLine(composer, 0)
            }
        })
}
