package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.composableLambdaInstance

object `ComposableSingletons$DeeyopencontractuicomponentshealthgoalcardDefaultGroupOCHealthGoalCardInactiveSmallPreviewlandscape1Kt` {
    @JvmField
    val lambda1: ComposableLambdaImpl = composableLambdaInstance(-139837774, false, { composer: Composer, changed: Int ->
        if ((changed and 0xb) == 2 && composer.skipping) {
            // 0xb keeps bits 0, 1 and 3: changed=2 gives 2 and may skip, while changed=3 gives 3
            // and renders.
            composer.skipToGroupEnd()
        } else {
            OCHealthGoalCardInactiveSmallPreview(composer, 0)
        }
    })
}
