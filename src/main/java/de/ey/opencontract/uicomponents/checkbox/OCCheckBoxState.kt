package de.ey.opencontract.uicomponents.checkbox

/**
 * Selection State of CheckBox.
 */
sealed class OCCheckBoxState {

    /** Initial State of CheckBox */
    object Idle : OCCheckBoxState()

    /** Selected State of CheckBox */
    object Selected : OCCheckBoxState()

    /** Disabled State of CheckBox */
    object Disabled : OCCheckBoxState()

    /** Idle Invalid State of CheckBox */
    object ValidationFailed : OCCheckBoxState()
}
