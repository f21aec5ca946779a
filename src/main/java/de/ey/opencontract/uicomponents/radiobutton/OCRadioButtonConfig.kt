package de.ey.opencontract.uicomponents.radiobutton

import androidx.compose.ui.graphics.Color

/**
 * Base class for all OCRadioButton
 */
sealed class OCRadioButtonConfig {
    /**
     * Definition of all colors for theming a [OCRadioButton]
     */
    internal data class OCRadioButtonColors(
        val backgroundColorActive: Color,
        val backgroundColorInactive: Color,
        val onBackgroundColorActive: Color,
        val onBackgroundColorInactive: Color,
        val rippleColor: Color
    ) : OCRadioButtonConfig()
}
