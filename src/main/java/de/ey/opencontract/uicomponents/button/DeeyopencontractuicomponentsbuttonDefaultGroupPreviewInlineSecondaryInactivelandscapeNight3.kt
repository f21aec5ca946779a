/*
 * Stores a composable lambda that only calls PreviewInlineSecondaryInactive when invoked during
 * composition.
 */
package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composable

val inlineSecondaryInactiveLandscapeNight3Lambda = @Composable {
    PreviewInlineSecondaryInactive()
}
