/*
 * Wraps OCListRadioItemAllPreview in one shared composable lambda for the landscape variant.
 */
package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

internal val radioItemAllLandscapeContent = composableLambdaInstance(
    key = 2096662758,
    tracked = false,
    block = @Composable {
        // It captures no state, so its output depends only on the callee.
        OCListRadioItemAllPreview()
    }
)
