/*
 * Keeps one composable lambda that calls OCListSwitchLongTextCaptionPreview.
 */
package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composable

internal object ComposableSingletonsLongTextCaptionPreviewLandscapeNight3 {
    /**
     * Created once and exposed as a static field.
     */
    @JvmField
    val composableLambda: @Composable () -> Unit = {
        OCListSwitchLongTextCaptionPreview()
    }
}
