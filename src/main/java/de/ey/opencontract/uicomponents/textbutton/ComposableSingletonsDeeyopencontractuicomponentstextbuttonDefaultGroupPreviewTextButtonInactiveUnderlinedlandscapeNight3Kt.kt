package de.ey.opencontract.uicomponents.textbutton

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

internal object `ComposableSingletons$DeeyopencontractuicomponentstextbuttonDefaultGroupPreviewTextButtonInactiveUnderlinedlandscapeNight3Kt` {
    @JvmField
    val previewLambda: ComposableLambda = composableLambdaInstance(
        -562027598,
        false,
    ) { composer: Composer, `$changed`: Int ->
        if ((`$changed` and 0xb) != 0x2 || !composer.skipping) {
            // Same preview as the landscape1 object through a separate instance; $changed 10 still
            // draws, since 10 and 0xb is 10, not 2.
            previewTextButtonInactiveUnderlined(composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
