/*
 * Portrait night counterpart wrapping OCListRadioItemAllPreview in one reusable composable lambda
 * with its own key.
 */
package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

internal val radioItemAllPortraitNightContent = composableLambdaInstance(
    key = 812020614,
    tracked = false,
    block = @Composable {
        OCListRadioItemAllPreview()
    }
)
