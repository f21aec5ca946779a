package de.ey.opencontract.uicomponents.imagecard

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableSingletonsDeeyopencontractuicomponentsimagecardDefaultGroupPreviewImageCardCourseQueoMultiLinelandscape1Kt {
  /**
   * The false flag creates the lambda untracked; the numeric key tells this group apart from the
   * other preview lambdas.
   */
  @JvmField
  val lambda_3: ComposableLambda = composableLambdaInstance(-1664351844, false,
        { composer: Composer, i: Int ->
            if ((i and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                previewImageCardCourseQueoMultiLine(composer, 0)
            }
        })
}
