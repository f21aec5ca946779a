package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composable

/**
 * Sekundärer Button, inaktiv.
 *
 */
private val secondaryInactiveLambda: @Composable () -> Unit = {
    previewSecondaryInactive()
}
