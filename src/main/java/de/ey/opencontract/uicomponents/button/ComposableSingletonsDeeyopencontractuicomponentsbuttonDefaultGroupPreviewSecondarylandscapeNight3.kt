package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.ComposableLambdaKt

object `ComposableSingletons$DeeyopencontractuicomponentsbuttonDefaultGroupPreviewSecondarylandscapeNight3Kt` {
  @JvmField
  val `lambda-1`: ComposableLambdaImpl = ComposableLambdaKt.c(
    204229159,
    { it: Composer, changed: Int ->
      if ((changed and 0xb) == 2 && it.s()) {
        it.x()
      } else {
        // Static read whose value is not used.
        ComposerKt.a
        // This body matches the other previewSecondary objects; only the object name and the
        // integer constant differ.
        previewSecondary(it, 0)
      }
    },
    false,
  )
}
