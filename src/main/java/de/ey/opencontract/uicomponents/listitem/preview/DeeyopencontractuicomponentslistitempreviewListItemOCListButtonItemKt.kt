package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

internal object `ComposableSingletons$DeeyopencontractuicomponentslistitempreviewListItemOCListButtonItemKt` {
  /**
   * The lambda is built once and held by this object, so every use shares this one instance. It
   * captures nothing.
   */
  val `lambda-1`: ComposableLambda = composableLambdaInstance(-771866698,
      false, { composer: Composer, `$changed`: Int ->
      if (`$changed` and 11 != 2 || !composer.skipping) {
        OCListButtonPreview(composer, 0)
      } else {
        composer.skipToGroupEnd()
      }
  })
}
