/*
 * Keeps a single composable lambda for PreviewTextButtonBothIconInActive, created once with the
 * object and reused on every read.
 */
package de.ey.opencontract.uicomponents.textbutton

import androidx.compose.runtime.Composable


internal object `ComposableSingletons$DeeyopencontractuicomponentstextbuttonDefaultGroupPreviewTextButtonBothIconInActivelandscape1Kt` {
    @JvmField
    val previewLambda: @Composable () -> Unit = { PreviewTextButtonBothIconInActive() }
}
