/*
 * Wraps OCListItemPreview in one shared composable lambda for the landscape variant.
 */
package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

internal val listItemLandscapeContent = composableLambdaInstance(
    key = -901197338,
    tracked = false,
    block = @Composable {
        // It captures nothing, so each call renders the same content.
        OCListItemPreview()
    }
)
