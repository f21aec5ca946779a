package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.composableLambdaInstance

object `ComposableSingletons$DeeyopencontractuicomponentshealthgoalcardDefaultGroupOCHealthGoalCardProgressPreviewOldlandscape1Kt` {
    /**
     * Held in an object, so the lambda is created once when the class loads and is shared by every
     * composition.
     */
    @JvmField
    val lambda1: ComposableLambdaImpl = composableLambdaInstance(303527794, false, { composer: Composer, changed: Int ->
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            OCHealthGoalCardProgressPreviewOld(composer, 0)
        }
    })
}
