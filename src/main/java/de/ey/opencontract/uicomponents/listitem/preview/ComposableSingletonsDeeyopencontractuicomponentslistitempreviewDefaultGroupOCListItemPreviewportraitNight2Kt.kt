/*
 * Portrait night counterpart wrapping OCListItemPreview, separate from the other wrappers only by
 * its key and name.
 */
package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

internal val listItemPortraitNightContent = composableLambdaInstance(
    key = -1625527418,
    tracked = false,
    block = @Composable {
        OCListItemPreview()
    }
)
