/*
 * Holds the display flags for a text input in one value type, with its colours and input type.
 */
package de.ey.opencontract.uicomponents.textinput

/**
 * Defaults to enabled, expanded and mandatory, with no colours set.
 */
data class OCTextInputProperties(
    val isFilled: Boolean = false,
    val isActive: Boolean = false,
    val isError: Boolean = false,
    val enabled: Boolean = true,
    val isExpanded: Boolean = true,
    val isMandatory: Boolean = true,
    val colors: OCInputTextFieldColors? = null,
    val ocTextInputType: OCTextInputType = OCTextInputType.Normal
)
