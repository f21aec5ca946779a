package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composable

/**
 * Sekundärer Button mit Icon rechts
 *
 */
private val secondaryIconRightActiveLambda: @Composable () -> Unit = {
    previewSecondaryIconRight()
}
