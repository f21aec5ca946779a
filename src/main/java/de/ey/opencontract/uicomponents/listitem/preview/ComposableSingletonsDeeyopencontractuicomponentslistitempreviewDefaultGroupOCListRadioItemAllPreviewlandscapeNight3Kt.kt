/*
 * Gives OCListRadioItemAllPreview its own landscape night lambda, under a key that differs from
 * the others here.
 */
package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

internal val radioItemAllLandscapeNightContent = composableLambdaInstance(
    key = 1631129060,
    tracked = false,
    block = @Composable {
        OCListRadioItemAllPreview()
    }
)
