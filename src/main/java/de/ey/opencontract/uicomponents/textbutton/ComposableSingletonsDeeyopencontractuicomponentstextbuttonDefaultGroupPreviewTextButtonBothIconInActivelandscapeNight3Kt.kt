/*
 * Stores one composable lambda that renders PreviewTextButtonBothIconInActive, reachable from Java
 * as a getter-free static field through @JvmField.
 */
package de.ey.opencontract.uicomponents.textbutton

import androidx.compose.runtime.Composable


internal object `ComposableSingletons$DeeyopencontractuicomponentstextbuttonDefaultGroupPreviewTextButtonBothIconInActivelandscapeNight3Kt` {
    @JvmField
    val previewLambda: @Composable () -> Unit = { PreviewTextButtonBothIconInActive() }
}
