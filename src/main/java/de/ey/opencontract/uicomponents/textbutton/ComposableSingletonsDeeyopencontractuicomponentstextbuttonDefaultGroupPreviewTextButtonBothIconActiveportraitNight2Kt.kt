package de.ey.opencontract.uicomponents.textbutton

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

internal object `ComposableSingletons$DeeyopencontractuicomponentstextbuttonDefaultGroupPreviewTextButtonBothIconActiveportraitNight2Kt` {
    /**
     * Created once and reused on every recomposition; the integer is its group key, and false
     * leaves the lambda untracked.
     */
    @JvmField
    val previewLambda: ComposableLambda = composableLambdaInstance(
        1588747274,
        false,
    ) { composer: Composer, `$changed`: Int ->
        if ((`$changed` and 0xb) != 0x2 || !composer.skipping) {
            previewTextButtonBothIconActive(composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
