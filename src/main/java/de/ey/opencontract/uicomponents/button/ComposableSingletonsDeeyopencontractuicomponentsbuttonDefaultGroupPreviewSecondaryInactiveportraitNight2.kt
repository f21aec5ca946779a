package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.ComposableLambdaKt

/**
 * Each of these objects holds one lambda, built once when the object initializes and shared by
 * every reader.
 */
object `ComposableSingletons$DeeyopencontractuicomponentsbuttonDefaultGroupPreviewSecondaryInactiveportraitNight2Kt` {
  @JvmField
  val `lambda-1`: ComposableLambdaImpl = ComposableLambdaKt.c(
    2058500127,
    { it: Composer, changed: Int ->
      if ((changed and 0xb) == 2 && it.s()) {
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
