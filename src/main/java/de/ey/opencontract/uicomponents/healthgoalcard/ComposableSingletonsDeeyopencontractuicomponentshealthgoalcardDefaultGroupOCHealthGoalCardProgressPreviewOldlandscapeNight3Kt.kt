package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.composableLambdaInstance

object `ComposableSingletons$DeeyopencontractuicomponentshealthgoalcardDefaultGroupOCHealthGoalCardProgressPreviewOldlandscapeNight3Kt` {
    @JvmField
    val lambda1: ComposableLambdaImpl = composableLambdaInstance(1229854580, false, { composer: Composer, changed: Int ->
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Any masked changed value other than 2, or a composer that refuses skipping, lands
            // here and composes the preview again.
            OCHealthGoalCardProgressPreviewOld(composer, 0)
        }
    })
}
