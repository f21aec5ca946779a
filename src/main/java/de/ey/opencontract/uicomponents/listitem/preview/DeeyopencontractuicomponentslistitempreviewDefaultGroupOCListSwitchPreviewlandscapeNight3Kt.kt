package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

internal object `ComposableSingletons$DeeyopencontractuicomponentslistitempreviewDefaultGroupOCListSwitchPreviewlandscapeNight3Kt` {
  /**
   * This fixed key identifies the lambda's group across compositions. Changing it makes the
   * runtime treat the group as new.
   */
  val `lambda-1`: ComposableLambda = composableLambdaInstance(-658563038,
      false, { composer: Composer, `$changed`: Int ->
      if (`$changed` and 11 != 2 || !composer.skipping) {
        listSwitchPreview(composer, 0)
      } else {
        composer.skipToGroupEnd()
      }
  })
}
