/*
 * Stores one composable lambda, built once and reused, whose body only calls
 * OCListCheckboxButtonListItemPreview with no arguments.
 */
package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composable

internal object `ComposableSingletons$DeeyopencontractuicomponentslistitempreviewDefaultGroupOCListCheckboxButtonListItemPreviewlandscape1Kt` {
    val `lambda-1`: @Composable (() -> Unit) = @Composable {
        OCListCheckboxButtonListItemPreview()
    }
}
