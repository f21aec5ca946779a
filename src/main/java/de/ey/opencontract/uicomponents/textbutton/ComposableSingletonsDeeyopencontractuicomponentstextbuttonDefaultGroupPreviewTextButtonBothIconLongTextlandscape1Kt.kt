/*
 * Provides one composable lambda calling PreviewTextButtonBothIconLongText, published through
 * @JvmField as a static field without any accessor.
 */
package de.ey.opencontract.uicomponents.textbutton

import androidx.compose.runtime.Composable


internal object `ComposableSingletons$DeeyopencontractuicomponentstextbuttonDefaultGroupPreviewTextButtonBothIconLongTextlandscape1Kt` {
    @JvmField
    val previewLambda: @Composable () -> Unit = { PreviewTextButtonBothIconLongText() }
}
