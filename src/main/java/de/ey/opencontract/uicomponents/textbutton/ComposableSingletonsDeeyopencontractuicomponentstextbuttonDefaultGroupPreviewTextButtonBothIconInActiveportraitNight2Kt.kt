/*
 * Wraps PreviewTextButtonBothIconInActive in one stored composable lambda, built when the object
 * first loads and shared afterwards.
 */
package de.ey.opencontract.uicomponents.textbutton

import androidx.compose.runtime.Composable


internal object `ComposableSingletons$DeeyopencontractuicomponentstextbuttonDefaultGroupPreviewTextButtonBothIconInActiveportraitNight2Kt` {
    @JvmField
    val previewLambda: @Composable () -> Unit = { PreviewTextButtonBothIconInActive() }
}
