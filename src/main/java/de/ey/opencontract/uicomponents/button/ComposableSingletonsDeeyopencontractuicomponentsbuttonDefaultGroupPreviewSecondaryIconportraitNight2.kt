package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.ComposableLambdaKt

object `ComposableSingletons$DeeyopencontractuicomponentsbuttonDefaultGroupPreviewSecondaryIconportraitNight2Kt` {
  @JvmField
  val `lambda-1`: ComposableLambdaImpl = ComposableLambdaKt.c(
    514728799,
    { it: Composer, changed: Int ->
      if ((changed and 0xb) == 2 && it.s()) {
        it.x()
      } else {
        // Static read whose value is not used.
        ComposerKt.a
        previewSecondaryIcon(it, 0)
      }
    },
    false,
  )
}
