/*
 * A singleton stores one composable lambda that is shared across reads and simply calls
 * OCListButtonPreview.
 */
package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composable

internal object `ComposableSingletons$DeeyopencontractuicomponentslistitempreviewDefaultGroupOCListButtonPreviewlandscapeNight3Kt` {
    val `lambda-1`: @Composable (() -> Unit) = @Composable {
        OCListButtonPreview()
    }
}
