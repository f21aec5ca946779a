/*
 * Wraps OCListItemPreviewTrailIcon in its own composable lambda for the portrait night variant.
 */
package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

internal val listItemTrailIconPortraitNightContent = composableLambdaInstance(
    key = 1015380904,
    tracked = false,
    block = @Composable {
        // It calls the same preview as the landscape night lambda, with no arguments or state.
        OCListItemPreviewTrailIcon()
    }
)
