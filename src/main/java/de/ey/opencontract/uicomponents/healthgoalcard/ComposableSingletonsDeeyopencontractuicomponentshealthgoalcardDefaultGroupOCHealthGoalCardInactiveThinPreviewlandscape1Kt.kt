package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.composableLambdaInstance

object `ComposableSingletons$DeeyopencontractuicomponentshealthgoalcardDefaultGroupOCHealthGoalCardInactiveThinPreviewlandscape1Kt` {
    @JvmField
    val lambda1: ComposableLambdaImpl = composableLambdaInstance(979456276, false, { composer: Composer, changed: Int ->
        if ((changed and 0xb) == 2 && composer.skipping) {
            // Skipping still has to close the current group; returning without skipToGroupEnd
            // would leave the composer's group structure unbalanced.
            composer.skipToGroupEnd()
        } else {
            OCHealthGoalCardInactiveThinPreview(composer, 0)
        }
    })
}
