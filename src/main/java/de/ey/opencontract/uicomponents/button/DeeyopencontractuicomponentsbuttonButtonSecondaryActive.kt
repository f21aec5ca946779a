package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composable

/**
 * Sekundärer Button, aktiv.
 *
 */
private val secondaryActiveLambda: @Composable () -> Unit = {
    previewSecondary()
}
