package de.ey.opencontract.uicomponents.textbutton

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

internal object `ComposableSingletons$DeeyopencontractuicomponentstextbuttonDefaultGroupPreviewTextButtonBothIconLongTextportraitNight2Kt` {
    @JvmField
    val previewLambda: ComposableLambda = composableLambdaInstance(
        251202436,
        false,
    ) { composer: Composer, `$changed`: Int ->
        if ((`$changed` and 0xb) != 0x2 || !composer.skipping) {
            previewTextButtonBothIconLongText(composer, 0)
        } else {
            // Reached only when the flags masked by 0xb equal 2 and the composer is skipping;
            // $changed 6 qualifies, since 6 and 0xb is 2.
            composer.skipToGroupEnd()
        }
    }
}
