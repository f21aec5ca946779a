/*
 * Holds one reusable composable lambda that draws PreviewTextButtonBothIconActive; @JvmField
 * exposes it as a plain static field.
 */
package de.ey.opencontract.uicomponents.textbutton

import androidx.compose.runtime.Composable


internal object `ComposableSingletons$DeeyopencontractuicomponentstextbuttonDefaultGroupPreviewTextButtonBothIconActiveportraitNight2Kt` {
    @JvmField
    val previewLambda: @Composable () -> Unit = { PreviewTextButtonBothIconActive() }
}
