package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.ComposableLambdaKt

object `ComposableSingletons$DeeyopencontractuicomponentsbuttonDefaultGroupPreviewSecondarylandscape1Kt` {
  @JvmField
  val `lambda-1`: ComposableLambdaImpl = ComposableLambdaKt.c(
    -1013721505,
    { it: Composer, changed: Int ->
      if ((changed and 0xb) == 2 && it.s()) {
        // Because && short-circuits, it.s() is not called at all when the masked value differs
        // from 2.
        it.x()
      } else {
        // Static read whose value is not used.
        ComposerKt.a
        previewSecondary(it, 0)
      }
    },
    false,
  )
}
