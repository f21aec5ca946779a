package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.composableLambdaInstance

object `ComposableSingletons$DeeyopencontractuicomponentshealthgoalcardDefaultGroupOCHealthGoalCardInactiveSmallPreviewportraitNight2Kt` {
    @JvmField
    val lambda1: ComposableLambdaImpl = composableLambdaInstance(-1562440366, false, { composer: Composer, changed: Int ->
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Passing 0 as changed reports no known parameter state, so the preview decides for
            // itself whether to skip.
            OCHealthGoalCardInactiveSmallPreview(composer, 0)
        }
    })
}
