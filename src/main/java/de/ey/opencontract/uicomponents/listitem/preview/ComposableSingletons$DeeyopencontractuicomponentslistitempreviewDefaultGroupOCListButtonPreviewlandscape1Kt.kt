/*
 * Holds a single composable lambda, created once with the object, whose only step is calling
 * OCListButtonPreview.
 */
package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composable

internal object `ComposableSingletons$DeeyopencontractuicomponentslistitempreviewDefaultGroupOCListButtonPreviewlandscape1Kt` {
    val `lambda-1`: @Composable (() -> Unit) = @Composable {
        OCListButtonPreview()
    }
}
