package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.ComposableLambdaKt

object `ComposableSingletons$DeeyopencontractuicomponentsbuttonDefaultGroupPreviewSecondaryIconlandscapeNight3Kt` {
  @JvmField
  val `lambda-1`: ComposableLambdaImpl = ComposableLambdaKt.c(
    -783160167,
    { it: Composer, changed: Int ->
      if ((changed and 0xb) == 2 && it.s()) {
        it.x()
      } else {
        // Static read whose value is not used.
        ComposerKt.a
        // Passes 0 rather than changed, so the callee receives the same second argument whatever
        // flags reached this lambda.
        previewSecondaryIcon(it, 0)
      }
    },
    false,
  )
}
