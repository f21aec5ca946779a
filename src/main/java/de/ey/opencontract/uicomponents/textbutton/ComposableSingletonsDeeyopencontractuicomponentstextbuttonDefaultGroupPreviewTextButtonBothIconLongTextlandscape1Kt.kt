package de.ey.opencontract.uicomponents.textbutton

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

internal object `ComposableSingletons$DeeyopencontractuicomponentstextbuttonDefaultGroupPreviewTextButtonBothIconLongTextlandscape1Kt` {
    @JvmField
    val previewLambda: ComposableLambda = composableLambdaInstance(
        90526594,
        false,
    ) { composer: Composer, `$changed`: Int ->
        if ((`$changed` and 0xb) != 0x2 || !composer.skipping) {
            // Passing 0 as change flags gives the preview no stability facts about its inputs, so
            // it decides skipping itself.
            previewTextButtonBothIconLongText(composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
