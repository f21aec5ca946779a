/*
 * A zero-argument callback that does nothing, for handler slots that must be filled.
 */
package de.ey.opencontract.uicomponents.textinput

internal class NoOp : () -> Unit {
    override fun invoke() {}
}
