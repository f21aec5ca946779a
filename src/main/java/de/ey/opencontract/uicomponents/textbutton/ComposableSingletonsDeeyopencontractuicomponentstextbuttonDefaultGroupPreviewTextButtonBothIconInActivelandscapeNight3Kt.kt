package de.ey.opencontract.uicomponents.textbutton

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

internal object `ComposableSingletons$DeeyopencontractuicomponentstextbuttonDefaultGroupPreviewTextButtonBothIconInActivelandscapeNight3Kt` {
    @JvmField
    val previewLambda: ComposableLambda = composableLambdaInstance(
        -1666445326,
        false,
    ) { composer: Composer, `$changed`: Int ->
        if ((`$changed` and 0xb) != 0x2 || !composer.skipping) {
            previewTextButtonBothIconInActive(composer, 0)
        } else {
            // Skipping must still close the group so the stored slots stay aligned with the
            // previous composition of this preview.
            composer.skipToGroupEnd()
        }
    }
}
