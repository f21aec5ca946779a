/*
 * Stores a single reusable composable lambda in a singleton object; running it calls
 * OCListButtonPreviewLongTextCaption with no arguments.
 */
package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composable

internal object `ComposableSingletons$DeeyopencontractuicomponentslistitempreviewDefaultGroupOCListButtonPreviewLongTextCaptionlandscapeNight3Kt` {
    val `lambda-1`: @Composable (() -> Unit) = @Composable {
        OCListButtonPreviewLongTextCaption()
    }
}
