/*
 * Wraps OCListRadioItemPreview in one shared composable lambda for the landscape variant.
 */
package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

internal val radioItemLandscapeContent = composableLambdaInstance(
    key = 1418771078,
    tracked = false,
    block = @Composable {
        // It takes no arguments, so every use renders the same content.
        OCListRadioItemPreview()
    }
)
