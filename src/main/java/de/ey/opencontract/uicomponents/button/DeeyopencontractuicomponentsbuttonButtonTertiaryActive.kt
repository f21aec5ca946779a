package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composable

/**
 * Tertiärer Button, aktiv.
 *
 */
private val tertiaryActiveLambda: @Composable () -> Unit = {
    previewTertiary()
}
