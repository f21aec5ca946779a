package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

internal object `ComposableSingletons$DeeyopencontractuicomponentslistitempreviewListItemOCListCheckboxItemKt` {
  val `lambda-1`: ComposableLambda = composableLambdaInstance(1557745748,
      false, { composer: Composer, `$changed`: Int ->
      if (`$changed` and 11 != 2 || !composer.skipping) {
        // With $changed 2 and a composer that is not skipping, the left test fails but the right
        // one holds, so the preview still runs.
        OCListCheckboxItemPreview(composer, 0)
      } else {
        composer.skipToGroupEnd()
      }
  })
}
