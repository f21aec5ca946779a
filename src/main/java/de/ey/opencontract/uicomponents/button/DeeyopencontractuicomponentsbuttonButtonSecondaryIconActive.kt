package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composable

/**
 * Sekundärer Button mit Icon
 *
 */
private val secondaryIconActiveLambda: @Composable () -> Unit = {
    previewSecondaryIcon()
}
