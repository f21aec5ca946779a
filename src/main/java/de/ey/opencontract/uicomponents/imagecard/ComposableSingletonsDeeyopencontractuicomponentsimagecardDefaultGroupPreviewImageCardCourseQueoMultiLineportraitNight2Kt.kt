package de.ey.opencontract.uicomponents.imagecard

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableSingletonsDeeyopencontractuicomponentsimagecardDefaultGroupPreviewImageCardCourseQueoMultiLineportraitNight2Kt {
  @JvmField
  val lambda_2: ComposableLambda = composableLambdaInstance(535924766, false,
        { composer: Composer, i: Int ->
            if ((i and 0xb) == 2 && composer.skipping) {
                // Skipping without skipToGroupEnd would leave the composer's group position out of
                // step with the stored composition.
                composer.skipToGroupEnd()
            } else {
                previewImageCardCourseQueoMultiLine(composer, 0)
            }
        })
}
