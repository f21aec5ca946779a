/*
 * Stores one composable lambda rendering PreviewTextButtonInactiveUnderlined, exposed by @JvmField
 * as a direct static field instead of a getter.
 */
package de.ey.opencontract.uicomponents.textbutton

import androidx.compose.runtime.Composable


internal object `ComposableSingletons$DeeyopencontractuicomponentstextbuttonDefaultGroupPreviewTextButtonInactiveUnderlinedlandscape1Kt` {
    @JvmField
    val previewLambda: @Composable () -> Unit = { PreviewTextButtonInactiveUnderlined() }
}
