/*
 * Keeps one top-level composable lambda that, whenever invoked, just calls
 * OCListItemPreviewLeadIconTop with no arguments.
 */
package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composable

internal val ComposableSingletonsOCListItemPreviewLeadIconTopLandscape1: @Composable () -> Unit =
    @Composable {
        OCListItemPreviewLeadIconTop()
    }
