/*
 * Keeps one top-level composable lambda whose whole body is a call to OCListItemPreviewLeadIcon
 * without arguments.
 */
package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composable

internal val ComposableSingletonsOCListItemPreviewLeadIconLandscapeNight3: @Composable () -> Unit =
    @Composable {
        OCListItemPreviewLeadIcon()
    }
