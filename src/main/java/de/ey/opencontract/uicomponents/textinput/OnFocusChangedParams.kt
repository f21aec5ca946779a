/*
 * Carries the focus, filled and active flags as an OCTextInputConfig.
 */
package de.ey.opencontract.uicomponents.textinput

data class OnFocusChangedParams (
    val isFocused: Boolean,
    val isFilled: Boolean,
    val isActive: Boolean
) : OCTextInputConfig()
