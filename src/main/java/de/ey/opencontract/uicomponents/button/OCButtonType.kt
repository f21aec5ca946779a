/*
 * Sealed base for button styles, whose isSecondary is false unless a subtype overrides it.
 */
package de.ey.opencontract.uicomponents.button

sealed class OCButtonType {
    open val isSecondary: Boolean
        get() = false
}
