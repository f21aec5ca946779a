package de.ey.opencontract.uicomponents.progressgaugecard

import androidx.compose.ui.graphics.Color

/**
 * Config for the progress gauge card
 *
 * @property backgroundColor of the progress gauge card
 * @property textColor of the progress gauge card
 */
data class OCProgressGaugeCardConfig(
    val backgroundColor: Color,
    val textColor: Color,
) : OCProgressGaugeConfig()
