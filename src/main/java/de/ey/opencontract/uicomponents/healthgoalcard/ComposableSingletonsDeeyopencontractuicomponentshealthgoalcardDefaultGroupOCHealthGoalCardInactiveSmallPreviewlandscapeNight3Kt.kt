package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.composableLambdaInstance

object `ComposableSingletons$DeeyopencontractuicomponentshealthgoalcardDefaultGroupOCHealthGoalCardInactiveSmallPreviewlandscapeNight3Kt` {
    @JvmField
    val lambda1: ComposableLambdaImpl = composableLambdaInstance(337512244, false, { composer: Composer, changed: Int ->
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            OCHealthGoalCardInactiveSmallPreview(composer, 0)
        }
    })
}
