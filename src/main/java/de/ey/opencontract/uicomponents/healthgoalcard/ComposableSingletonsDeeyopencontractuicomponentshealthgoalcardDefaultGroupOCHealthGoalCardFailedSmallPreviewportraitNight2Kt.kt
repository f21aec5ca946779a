package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableSingletonsDeeyopencontractuicomponentshealthgoalcardDefaultGroupOCHealthGoalCardFailedSmallPreviewportraitNight2Kt {
  @JvmField
  val `lambda-1`: ComposableLambda = composableLambdaInstance(
      931171346, false, object : Function2<Composer, Int, Unit> {
    public override operator fun invoke(composer: Composer, changed: Int) {
      // With changed 0x2 the lambda skips only if composer.skipping is true; otherwise
      // failedSmallPreview draws again.
      if (changed.and(0xb) != 0x2 || !composer.skipping) {
        OCHealthGoalCardFailedSmallPreview(composer, 0)
        return
      } else {
        // Closes the group without running it.
        composer.skipToGroupEnd()
        return
      }
    }
  })
}
