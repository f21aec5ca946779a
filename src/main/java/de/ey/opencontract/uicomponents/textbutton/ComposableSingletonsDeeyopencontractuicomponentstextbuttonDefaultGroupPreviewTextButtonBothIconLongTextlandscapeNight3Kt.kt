package de.ey.opencontract.uicomponents.textbutton

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

internal object `ComposableSingletons$DeeyopencontractuicomponentstextbuttonDefaultGroupPreviewTextButtonBothIconLongTextlandscapeNight3Kt` {
    @JvmField
    val previewLambda: ComposableLambda = composableLambdaInstance(
        -4957646,
        false,
    ) { composer: Composer, `$changed`: Int ->
        if ((`$changed` and 0xb) != 0x2 || !composer.skipping) {
            previewTextButtonBothIconLongText(composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
