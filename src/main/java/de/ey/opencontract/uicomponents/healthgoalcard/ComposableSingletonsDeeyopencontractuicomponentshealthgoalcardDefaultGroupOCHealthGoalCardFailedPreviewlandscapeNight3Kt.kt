package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableSingletonsDeeyopencontractuicomponentshealthgoalcardDefaultGroupOCHealthGoalCardFailedPreviewlandscapeNight3Kt {
  @JvmField
  val `lambda-1`: ComposableLambda = composableLambdaInstance(
      772654354, false, object : Function2<Composer, Int, Unit> {
    public override operator fun invoke(composer: Composer, changed: Int) {
      // The body may be left out only when the masked value is 0x2 and the composer is skipping;
      // 0x2 and 0xb gives 0x2.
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
