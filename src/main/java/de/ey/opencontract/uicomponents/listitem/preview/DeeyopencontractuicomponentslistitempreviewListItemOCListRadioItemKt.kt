package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * The same skip check as the other previews, here wrapping the radio item preview.
 */
internal object `ComposableSingletons$DeeyopencontractuicomponentslistitempreviewListItemOCListRadioItemKt` {
  val `lambda-1`: ComposableLambda = composableLambdaInstance(1237790182,
      false, { composer: Composer, `$changed`: Int ->
      if (`$changed` and 11 != 2 || !composer.skipping) {
        OCListRadioItemPreview(composer, 0)
      } else {
        composer.skipToGroupEnd()
      }
  })
}
