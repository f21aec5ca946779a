/*
 * A singleton keeps one composable lambda that is created once and reused on each read, and that
 * only calls OCListButtonPreviewLongTextCaption.
 */
package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composable

internal object `ComposableSingletons$DeeyopencontractuicomponentslistitempreviewDefaultGroupOCListButtonPreviewLongTextCaptionlandscape1Kt` {
    val `lambda-1`: @Composable (() -> Unit) = @Composable {
        OCListButtonPreviewLongTextCaption()
    }
}
