package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composable

/**
 * Primärer Button nutzt nur Label.
 *
 */
private val primaryOnlyLabelActiveLambda: @Composable () -> Unit = {
    previewPrimary()
}
