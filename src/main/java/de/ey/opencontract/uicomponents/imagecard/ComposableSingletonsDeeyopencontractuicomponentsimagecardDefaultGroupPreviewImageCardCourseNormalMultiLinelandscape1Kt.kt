package de.ey.opencontract.uicomponents.imagecard

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableSingletonsDeeyopencontractuicomponentsimagecardDefaultGroupPreviewImageCardCourseNormalMultiLinelandscape1Kt {
  @JvmField
  val lambda_3: ComposableLambda = composableLambdaInstance(-709802738, false,
        { composer: Composer, i: Int ->
            if ((i and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                previewImageCardCourseNormalMultiLine(composer, 0)
            }
        })
}
