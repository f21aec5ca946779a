package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableSingletonsDeeyopencontractuicomponentshealthgoalcardDefaultGroupOCHealthGoalCardFailedPreviewportraitNight2Kt {
  /**
   * Read as a static field, with no getter.
   */
  @JvmField
  val `lambda-1`: ComposableLambda = composableLambdaInstance(
      1887611592, false, object : Function2<Composer, Int, Unit> {
    public override operator fun invoke(composer: Composer, changed: Int) {
      // A set bit 0 or 3, or a clear bit 1, makes failedPreview run.
      if (changed.and(0xb) != 0x2 || !composer.skipping) {
        OCHealthGoalCardFailedPreview(composer, 0)
        return
      } else {
        composer.skipToGroupEnd()
        return
      }
    }
  })
}
