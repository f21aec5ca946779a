package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableSingletonsDeeyopencontractuicomponentshealthgoalcardDefaultGroupOCHealthGoalCardFailedThinPreviewlandscape1Kt {
  @JvmField
  val `lambda-1`: ComposableLambda = composableLambdaInstance(
      560216440, false, object : Function2<Composer, Int, Unit> {
    public override operator fun invoke(composer: Composer, changed: Int) {
      // 0xb keeps bits 0, 1 and 3; 0x6 masks to 0x2, so this may skip failedThinPreview.
      if (changed.and(0xb) != 0x2 || !composer.skipping) {
        OCHealthGoalCardFailedThinPreview(composer, 0)
        return
      } else {
        // The body's group is passed over unchanged.
        composer.skipToGroupEnd()
        return
      }
    }
  })
}
