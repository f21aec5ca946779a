/*
 * Holds a single composable lambda that draws PreviewTextButtonBothIconLongText, created once at
 * object initialization and reused by callers.
 */
package de.ey.opencontract.uicomponents.textbutton

import androidx.compose.runtime.Composable


internal object `ComposableSingletons$DeeyopencontractuicomponentstextbuttonDefaultGroupPreviewTextButtonBothIconLongTextlandscapeNight3Kt` {
    @JvmField
    val previewLambda: @Composable () -> Unit = { PreviewTextButtonBothIconLongText() }
}
