package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composable

/**
 * Primärer Button mit Icon links
 *
 */
private val primaryIconLeftActiveLambda: @Composable () -> Unit = {
    previewPrimaryIconLeft()
}
