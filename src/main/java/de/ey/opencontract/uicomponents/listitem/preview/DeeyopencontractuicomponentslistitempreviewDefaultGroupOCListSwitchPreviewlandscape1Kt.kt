package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

internal object `ComposableSingletons$DeeyopencontractuicomponentslistitempreviewDefaultGroupOCListSwitchPreviewlandscape1Kt` {
  val `lambda-1`: ComposableLambda = composableLambdaInstance(-1676459642,
      false, { composer: Composer, `$changed`: Int ->
      if (`$changed` and 11 != 2 || !composer.skipping) {
        listSwitchPreview(composer, 0)
      } else {
        // The skipped branch must still close its group, or the composer's group structure falls
        // out of step.
        composer.skipToGroupEnd()
      }
  })
}
