/*
 * A singleton holds a single composable lambda, which can only be invoked from a composable
 * context, where it calls OCListCheckboxButtonListItemPreview.
 */
package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composable

internal object `ComposableSingletons$DeeyopencontractuicomponentslistitempreviewDefaultGroupOCListCheckboxButtonListItemPreviewlandscapeNight3Kt` {
    val `lambda-1`: @Composable (() -> Unit) = @Composable {
        OCListCheckboxButtonListItemPreview()
    }
}
