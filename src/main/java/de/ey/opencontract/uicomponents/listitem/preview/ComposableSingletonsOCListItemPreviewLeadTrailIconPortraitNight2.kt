/*
 * Keeps one top-level composable lambda that does nothing but call OCListItemPreviewLeadTrailIcon,
 * passing no arguments.
 */
package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composable

internal val ComposableSingletonsOCListItemPreviewLeadTrailIconPortraitNight2: @Composable () -> Unit =
    @Composable {
        OCListItemPreviewLeadTrailIcon()
    }
