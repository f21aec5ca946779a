/*
 * Keeps one top-level composable lambda that does nothing but call OCListItemPreviewLeadIcon,
 * passing no arguments.
 */
package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composable

internal val ComposableSingletonsOCListItemPreviewLeadIconPortraitNight2: @Composable () -> Unit =
    @Composable {
        OCListItemPreviewLeadIcon()
    }
