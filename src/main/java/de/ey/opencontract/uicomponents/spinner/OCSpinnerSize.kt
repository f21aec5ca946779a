package de.ey.opencontract.uicomponents.spinner

import androidx.compose.ui.unit.Dp

/**
 * Spinner size
 *
 * @param width spinner width
 * @param height spinner height
 */
data class OCSpinnerSize(
    val width: Dp,
    val height: Dp,
): OCSpinnerConfig()
