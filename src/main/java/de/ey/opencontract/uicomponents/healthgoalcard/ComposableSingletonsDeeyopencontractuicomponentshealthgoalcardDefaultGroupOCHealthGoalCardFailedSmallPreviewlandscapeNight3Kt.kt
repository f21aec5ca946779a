package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableSingletonsDeeyopencontractuicomponentshealthgoalcardDefaultGroupOCHealthGoalCardFailedSmallPreviewlandscapeNight3Kt {
  @JvmField
  val `lambda-1`: ComposableLambda = composableLambdaInstance(
      -779293928, false, object : Function2<Composer, Int, Unit> {
    public override operator fun invoke(composer: Composer, changed: Int) {
      if (changed.and(0xb) != 0x2 || !composer.skipping) {
        // Passing 0 means no argument change is known, so failedSmallPreview makes its own skip
        // decision.
        OCHealthGoalCardFailedSmallPreview(composer, 0)
        return
      } else {
        // Skipping still has to end the current group.
        composer.skipToGroupEnd()
        return
      }
    }
  })
}
