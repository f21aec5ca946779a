package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composable

/**
 * Primärer Button, inaktiv.
 *
 */
private val primaryInactiveLambda: @Composable () -> Unit = {
    previewPrimaryInactive()
}
