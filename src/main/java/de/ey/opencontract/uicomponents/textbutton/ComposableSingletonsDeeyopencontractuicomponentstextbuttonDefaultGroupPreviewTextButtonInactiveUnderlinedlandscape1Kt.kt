package de.ey.opencontract.uicomponents.textbutton

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

internal object `ComposableSingletons$DeeyopencontractuicomponentstextbuttonDefaultGroupPreviewTextButtonInactiveUnderlinedlandscape1Kt` {
    /**
     * Keep this key different from the other preview objects; all nine here use distinct values.
     */
    @JvmField
    val previewLambda: ComposableLambda = composableLambdaInstance(
        -2029939006,
        false,
    ) { composer: Composer, `$changed`: Int ->
        if ((`$changed` and 0xb) != 0x2 || !composer.skipping) {
            previewTextButtonInactiveUnderlined(composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
