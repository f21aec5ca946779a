package de.ey.opencontract.uicomponents.textbutton

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Shares previewTextButtonBothIconInActive with two other objects, but keeps its own key so each
 * preview gets a separate group.
 */
internal object `ComposableSingletons$DeeyopencontractuicomponentstextbuttonDefaultGroupPreviewTextButtonBothIconInActiveportraitNight2Kt` {
    @JvmField
    val previewLambda: ComposableLambda = composableLambdaInstance(
        1352025088,
        false,
    ) { composer: Composer, `$changed`: Int ->
        if ((`$changed` and 0xb) != 0x2 || !composer.skipping) {
            previewTextButtonBothIconInActive(composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
