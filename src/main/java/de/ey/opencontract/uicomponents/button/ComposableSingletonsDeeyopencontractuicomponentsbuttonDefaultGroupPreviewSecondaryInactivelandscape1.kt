package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.ComposableLambdaKt

object `ComposableSingletons$DeeyopencontractuicomponentsbuttonDefaultGroupPreviewSecondaryInactivelandscape1Kt` {
  @JvmField
  val `lambda-1`: ComposableLambdaImpl = ComposableLambdaKt.c(
    -892186369,
    { it: Composer, changed: Int ->
      if ((changed and 0xb) == 2 && it.s()) {
        // 0xb keeps bits 0, 1 and 3, so the masked value is 2 only when bit 1 is set and bits 0
        // and 3 are clear.
        it.x()
      } else {
        // Static read whose value is not used.
        ComposerKt.a
        previewSecondaryInactive(it, 0)
      }
    },
    false,
  )
}
