package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableSingletonsDeeyopencontractuicomponentshealthgoalcardDefaultGroupOCHealthGoalCardFailedSmallPreviewlandscape1Kt {
  @JvmField
  val `lambda-1`: ComposableLambda = composableLambdaInstance(
      -1722191182, false, object : Function2<Composer, Int, Unit> {
    public override operator fun invoke(composer: Composer, changed: Int) {
      // changed 0xa masks to 0xa, so failedSmallPreview runs even while the composer is skipping.
      if (changed.and(0xb) != 0x2 || !composer.skipping) {
        OCHealthGoalCardFailedSmallPreview(composer, 0)
        return
      } else {
        // Leaves the group's stored state untouched.
        composer.skipToGroupEnd()
        return
      }
    }
  })
}
