package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

internal object `ComposableSingletons$DeeyopencontractuicomponentslistitempreviewListItemOCListItemKt` {
  val `lambda-1`: ComposableLambda = composableLambdaInstance(795995354,
      false, { composer: Composer, `$changed`: Int ->
      if (`$changed` and 11 != 2 || !composer.skipping) {
        OCListItemPreview(composer, 0)
      } else {
        // This branch is reached only when the masked flags equal 2 and the composer reports it is
        // skipping.
        composer.skipToGroupEnd()
      }
  })
}
