/*
 * Inline variant of the secondary style, with isSecondary overridden to true.
 */
package de.ey.opencontract.uicomponents.button

object SecondaryInline : OCButtonType() {
    override val isSecondary = true
}
