package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableSingletonsDeeyopencontractuicomponentshealthgoalcardDefaultGroupOCHealthGoalCardFailedPreviewOldportraitNight2Kt {
  @JvmField
  val `lambda-1`: ComposableLambda = composableLambdaInstance(
      -918832046, false, object : Function2<Composer, Int, Unit> {
    public override operator fun invoke(composer: Composer, changed: Int) {
      // Bits 0, 1 and 3 of changed are kept; 0x3 masks to 0x3, not 0x2, so failedPreviewOld runs.
      if (changed.and(0xb) != 0x2 || !composer.skipping) {
        OCHealthGoalCardFailedPreviewOld(composer, 0)
        return
      } else {
        // Skipping must still close the group.
        composer.skipToGroupEnd()
        return
      }
    }
  })
}
