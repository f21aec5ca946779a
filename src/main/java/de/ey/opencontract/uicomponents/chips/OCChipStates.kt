package de.ey.opencontract.uicomponents.chips

/**
 * State of a chip, kept by the caller: a tap toggles [Enabled] and [Selected]; [Disabled] chips
 * ignore taps.
 */
enum class OCChipStates {
    Enabled,
    Selected,
    Disabled,
}
