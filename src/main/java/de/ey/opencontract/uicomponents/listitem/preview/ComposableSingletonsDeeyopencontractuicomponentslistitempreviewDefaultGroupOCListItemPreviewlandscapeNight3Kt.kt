/*
 * Calls the same preview as the landscape lambda under a separate key, for the night variant.
 */
package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

internal val listItemLandscapeNightContent = composableLambdaInstance(
    key = 1929957092,
    tracked = false,
    block = @Composable {
        OCListItemPreview()
    }
)
