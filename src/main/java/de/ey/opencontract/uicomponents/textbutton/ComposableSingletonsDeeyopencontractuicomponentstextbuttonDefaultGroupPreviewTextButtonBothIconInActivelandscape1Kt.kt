package de.ey.opencontract.uicomponents.textbutton

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

internal object `ComposableSingletons$DeeyopencontractuicomponentstextbuttonDefaultGroupPreviewTextButtonBothIconInActivelandscape1Kt` {
    @JvmField
    val previewLambda: ComposableLambda = composableLambdaInstance(
        -448866050,
        false,
    ) { composer: Composer, `$changed`: Int ->
        if ((`$changed` and 0xb) != 0x2 || !composer.skipping) {
            // Runs unless the flags masked by 0xb equal 2 while the composer is skipping; for
            // example, $changed 3 gives 3, so it draws.
            previewTextButtonBothIconInActive(composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
