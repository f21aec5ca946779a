package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

internal object `ComposableSingletons$DeeyopencontractuicomponentslistitempreviewDefaultGroupOCListSwitchPreviewportraitNight2Kt` {
  val `lambda-1`: ComposableLambda = composableLambdaInstance(-2022055962,
      false, { composer: Composer, `$changed`: Int ->
      if (`$changed` and 11 != 2 || !composer.skipping) {
        // Passing 0 as the changed argument hands the preview no change flags.
        listSwitchPreview(composer, 0)
      } else {
        composer.skipToGroupEnd()
      }
  })
}
