package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

internal object `ComposableSingletons$DeeyopencontractuicomponentslistitempreviewDefaultGroupOCListSwitchLongTextCaptionPreviewportraitNight2Kt` {
  val `lambda-1`: ComposableLambda = composableLambdaInstance(-842757122,
      false, { composer: Composer, `$changed`: Int ->
      if (`$changed` and 11 != 2 || !composer.skipping) {
        // The mask 11 keeps bits 0, 1 and 3 of $changed. The call is skipped only when the masked
        // value is exactly 2 and the composer is skipping.
        listSwitchLongTextCaptionPreview(composer, 0)
      } else {
        composer.skipToGroupEnd()
      }
  })
}
