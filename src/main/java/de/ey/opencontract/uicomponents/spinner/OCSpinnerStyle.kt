package de.ey.opencontract.uicomponents.spinner

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/**
 * Styling for [OCSpinner]
 *
 * @param spinnerTintColor tint color for spinner graphic
 * @property spinnerStyle spinner size type
 * @property textStyle text style for displaying spinner text
 */
data class OCSpinnerStyle(
    val spinnerTintColor: Color,
    val spinnerStyle: OCSpinnerType,
    val textStyle: TextStyle,
): OCSpinnerConfig(){
    /**
     * Leaves the tint Color.Unspecified, which OCSpinner replaces with the theme color n2.
     */
    constructor(
        spinnerType: OCSpinnerType,
        textStyle: TextStyle,
    ): this(Color.Unspecified, spinnerType, textStyle)
}
