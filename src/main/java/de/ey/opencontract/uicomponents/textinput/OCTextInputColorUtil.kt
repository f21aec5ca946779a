/*
 * Resolves a HelperTextColorGroup into concrete label and helper text colors.
 */
package de.ey.opencontract.uicomponents.textinput

/**
 * Each non-null override wins; a null labelColor, for example, yields defaultLabelColor.
 */
internal fun HelperTextColorGroup.toOCTextInputLabelHelperTextColor(): OCTextInputLabelHelperTextColor {
    return OCTextInputLabelHelperTextColor(
        textInputLabelColor = labelColor ?: defaultLabelColor,
        textInputHelperTextColor = helperTextColor ?: defaultHelperTextColor,
        textInputLabelBackgroundColor = backgroundColor ?: defaultBackgroundColor,
    )
}
