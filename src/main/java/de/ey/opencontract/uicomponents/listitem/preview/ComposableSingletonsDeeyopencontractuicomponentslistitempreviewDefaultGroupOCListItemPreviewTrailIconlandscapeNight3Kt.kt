/*
 * Wraps OCListItemPreviewTrailIcon in one shared composable lambda for the landscape night
 * variant.
 */
package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * A top-level value, so it is built once and reused.
 */
internal val listItemTrailIconLandscapeNightContent = composableLambdaInstance(
    key = 861445830,
    tracked = false,
    block = @Composable {
        OCListItemPreviewTrailIcon()
    }
)
