package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composable

/**
 * Primärer Button mit Icon rechts
 *
 */
private val primaryIconRightActiveLambda: @Composable () -> Unit = {
    previewPrimaryIconRight()
}
