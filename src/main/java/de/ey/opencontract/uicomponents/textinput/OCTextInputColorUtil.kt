package de.ey.opencontract.uicomponents.textinput

/**
 * Each null override falls back to its paired default, so every resulting color is non-null.
 */
internal fun HelperTextColorGroup.toOCTextInputLabelHelperTextColor(): OCTextInputLabelHelperTextColor {
    return OCTextInputLabelHelperTextColor(
        labelColor = labelColor ?: defaultLabelColor,
        helperTextColor = helperTextColor ?: defaultHelperTextColor,
        labelBackgroundColor = backgroundColor ?: defaultBackgroundColor,
    )
}
