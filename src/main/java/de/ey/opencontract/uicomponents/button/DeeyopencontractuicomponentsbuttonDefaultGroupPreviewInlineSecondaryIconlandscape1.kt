/*
 * Stores a composable lambda that only calls PreviewInlineSecondaryIcon when invoked during
 * composition.
 */
package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composable

val inlineSecondaryIconLandscape1Lambda = @Composable {
    PreviewInlineSecondaryIcon()
}
