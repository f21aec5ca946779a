/*
 * Keeps one top-level composable lambda that, whenever invoked, just calls
 * OCListItemPreviewLeadIcon with no arguments.
 */
package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composable

internal val ComposableSingletonsOCListItemPreviewLeadIconLandscape1: @Composable () -> Unit =
    @Composable {
        OCListItemPreviewLeadIcon()
    }
