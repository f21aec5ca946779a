package de.ey.opencontract.uicomponents.textinput

import androidx.compose.ui.graphics.Color

/**
 * This class is used for customization of input text field label and helper text colors.
 */
data class OCTextInputLabelHelperTextColor(
    val textInputLabelColor: Color,
    val textInputHelperTextColor: Color,
    val textInputLabelBackgroundColor: Color
) : OCTextInputConfig()
