package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

internal object `ComposableSingletons$DeeyopencontractuicomponentslistitempreviewListItemListwithcheckboxanddynamicbuttonlistKt` {
  val `lambda-1`: ComposableLambda = composableLambdaInstance(-862387034,
      false, { composer: Composer, `$changed`: Int ->
      if (`$changed` and 11 != 2 || !composer.skipping) {
        // With $changed 3, 3 and 11 is 3, not 2, so this branch runs even if the composer is
        // skipping.
        OCListCheckboxButtonListItemPreview(composer, 0)
      } else {
        composer.skipToGroupEnd()
      }
  })
}
