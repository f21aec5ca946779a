package de.ey.opencontract.uicomponents.imagecard

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableSingletonsDeeyopencontractuicomponentsimagecardDefaultGroupPreviewImageCardCourseNormalMultiLineportraitNight2Kt {
  @JvmField
  val lambda_2: ComposableLambda = composableLambdaInstance(283546064, false,
        { composer: Composer, i: Int ->
            if ((i and 0xb) == 2 && composer.skipping) {
                // Masking with 0xb tests bits 0, 1 and 3: i = 2 or 6 skips, while i = 3 or 10
                // renders.
                composer.skipToGroupEnd()
            } else {
                previewImageCardCourseNormalMultiLine(composer, 0)
            }
        })
}
