/*
 * Stores a composable lambda that only calls PreviewInlineSecondary when invoked during
 * composition.
 */
package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composable

val inlineSecondaryLandscape1Lambda = @Composable {
    PreviewInlineSecondary()
}
