/*
 * Keeps one top-level composable lambda whose whole body is a call to
 * OCListItemPreviewLeadTrailIcon without arguments.
 */
package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composable

internal val ComposableSingletonsOCListItemPreviewLeadTrailIconLandscapeNight3: @Composable () -> Unit =
    @Composable {
        OCListItemPreviewLeadTrailIcon()
    }
