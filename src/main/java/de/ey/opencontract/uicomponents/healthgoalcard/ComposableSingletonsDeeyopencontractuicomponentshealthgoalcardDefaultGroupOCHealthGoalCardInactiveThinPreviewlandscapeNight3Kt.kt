package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.composableLambdaInstance

object `ComposableSingletons$DeeyopencontractuicomponentshealthgoalcardDefaultGroupOCHealthGoalCardInactiveThinPreviewlandscapeNight3Kt` {
    /**
     * The integer key identifies this lambda's group; each singleton here uses a distinct key, so
     * their groups do not collide.
     */
    @JvmField
    val lambda1: ComposableLambdaImpl = composableLambdaInstance(-1647666382, false, { composer: Composer, changed: Int ->
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            OCHealthGoalCardInactiveThinPreview(composer, 0)
        }
    })
}
