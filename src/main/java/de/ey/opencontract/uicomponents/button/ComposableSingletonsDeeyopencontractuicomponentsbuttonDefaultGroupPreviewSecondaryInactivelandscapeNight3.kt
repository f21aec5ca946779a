package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.ComposableLambdaKt

object `ComposableSingletons$DeeyopencontractuicomponentsbuttonDefaultGroupPreviewSecondaryInactivelandscapeNight3Kt` {
  @JvmField
  val `lambda-1`: ComposableLambdaImpl = ComposableLambdaKt.c(
    -1240115843,
    { it: Composer, changed: Int ->
      if ((changed and 0xb) == 2 && it.s()) {
        it.x()
      } else {
        // Static read whose value is not used.
        ComposerKt.a
        // The second argument is always 0 here. changed is used only for the test above and is not
        // forwarded.
        previewSecondaryInactive(it, 0)
      }
    },
    false,
  )
}
