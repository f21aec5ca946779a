/*
 * Keeps one top-level composable lambda that does nothing but call OCListItemPreviewLeadIconTop,
 * passing no arguments.
 */
package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composable

internal val ComposableSingletonsOCListItemPreviewLeadIconTopPortraitNight2: @Composable () -> Unit =
    @Composable {
        OCListItemPreviewLeadIconTop()
    }
