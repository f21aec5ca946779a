package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableSingletonsDeeyopencontractuicomponentshealthgoalcardDefaultGroupOCHealthGoalCardFailedPreviewlandscape1Kt {
  @JvmField
  val `lambda-1`: ComposableLambda = composableLambdaInstance(
      678655558, false, object : Function2<Composer, Int, Unit> {
    public override operator fun invoke(composer: Composer, changed: Int) {
      if (changed.and(0xb) != 0x2 || !composer.skipping) {
        // A changed value of 0 gives failedPreview no change bits to rely on.
        OCHealthGoalCardFailedPreview(composer, 0)
        return
      } else {
        // Keeps the composer's groups in step when the body is skipped.
        composer.skipToGroupEnd()
        return
      }
    }
  })
}
