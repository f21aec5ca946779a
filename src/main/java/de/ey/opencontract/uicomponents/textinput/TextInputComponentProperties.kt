package de.ey.opencontract.uicomponents.textinput

/**
 * Holds the preview inputs for one text field; only helperText has a default.
 */
data class TextInputComponentProperties(

    val label: String,
    val text: String,
    val helperText: String = "Helper Text",
    val isMandatory: Boolean,
    val isExpanded: Boolean,
    val enabled: Boolean

    )
