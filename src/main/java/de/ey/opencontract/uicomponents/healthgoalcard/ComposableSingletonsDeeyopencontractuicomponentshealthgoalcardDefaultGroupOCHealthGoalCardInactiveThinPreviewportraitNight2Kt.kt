package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.composableLambdaInstance

object `ComposableSingletons$DeeyopencontractuicomponentshealthgoalcardDefaultGroupOCHealthGoalCardInactiveThinPreviewportraitNight2Kt` {
    @JvmField
    val lambda1: ComposableLambdaImpl = composableLambdaInstance(-1259452842, false, { composer: Composer, changed: Int ->
        if ((changed and 0xb) == 2 && composer.skipping) {
            // Reached only when no forced recomposition is flagged and the composer permits
            // skipping, so the earlier output is kept.
            composer.skipToGroupEnd()
        } else {
            OCHealthGoalCardInactiveThinPreview(composer, 0)
        }
    })
}
