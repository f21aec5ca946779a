/*
 * One composable lambda lives in this singleton and is built once; invoking it just calls
 * OCListButtonPreviewLongTextCaption.
 */
package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composable

internal object `ComposableSingletons$DeeyopencontractuicomponentslistitempreviewDefaultGroupOCListButtonPreviewLongTextCaptionportraitNight2Kt` {
    val `lambda-1`: @Composable (() -> Unit) = @Composable {
        OCListButtonPreviewLongTextCaption()
    }
}
