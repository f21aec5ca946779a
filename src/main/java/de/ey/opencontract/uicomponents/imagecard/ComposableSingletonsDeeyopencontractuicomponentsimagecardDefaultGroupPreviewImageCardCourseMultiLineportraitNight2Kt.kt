package de.ey.opencontract.uicomponents.imagecard

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableSingletonsDeeyopencontractuicomponentsimagecardDefaultGroupPreviewImageCardCourseMultiLineportraitNight2Kt {
  /**
   * The first argument is the group key; changing it makes the runtime see a new group and drop
   * remembered state.
   */
  @JvmField
  val lambda_2: ComposableLambda = composableLambdaInstance(257916098, false,
        { composer: Composer, i: Int ->
            if ((i and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                previewImageCardCourseMultiLine(composer, 0)
            }
        })
}
