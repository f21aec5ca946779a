package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.ComposableLambdaKt

object `ComposableSingletons$DeeyopencontractuicomponentsbuttonDefaultGroupPreviewSecondaryIconlandscape1Kt` {
  @JvmField
  val `lambda-1`: ComposableLambdaImpl = ComposableLambdaKt.c(
    1803459519,
    { it: Composer, changed: Int ->
      if ((changed and 0xb) == 2 && it.s()) {
        // Taken only when changed and 0xb equals 2 and it.s() returns true. For example, changed 2
        // can take this path, while changed 0 or 10 never does.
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
