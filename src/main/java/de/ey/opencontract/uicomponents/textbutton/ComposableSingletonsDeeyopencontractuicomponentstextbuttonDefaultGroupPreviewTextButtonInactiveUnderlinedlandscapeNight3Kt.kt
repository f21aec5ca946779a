/*
 * Wraps PreviewTextButtonInactiveUnderlined in one composable lambda, built once when the object
 * loads and returned unchanged on every access.
 */
package de.ey.opencontract.uicomponents.textbutton

import androidx.compose.runtime.Composable


internal object `ComposableSingletons$DeeyopencontractuicomponentstextbuttonDefaultGroupPreviewTextButtonInactiveUnderlinedlandscapeNight3Kt` {
    @JvmField
    val previewLambda: @Composable () -> Unit = { PreviewTextButtonInactiveUnderlined() }
}
