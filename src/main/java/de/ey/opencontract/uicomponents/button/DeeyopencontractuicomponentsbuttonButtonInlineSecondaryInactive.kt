package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composable

/**
 * Inline-Sekundärer Button, inaktiv.
 *
 */
private val inlineSecondaryInactiveLambda: @Composable () -> Unit = {
    previewInlineSecondaryInactive()
}
