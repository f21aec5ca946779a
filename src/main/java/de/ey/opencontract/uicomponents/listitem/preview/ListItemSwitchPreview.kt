/*
 * Holds a composable lambda that renders OCListSwitchPreview as preview content.
 */
package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composable

internal val listItemSwitchPreview: @Composable () -> Unit =
    {
        OCListSwitchPreview()
    }
