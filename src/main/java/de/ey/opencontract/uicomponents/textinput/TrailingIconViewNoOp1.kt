/*
 * Private function object with an empty invoke that does nothing.
 */
package de.ey.opencontract.uicomponents.textinput

private class TrailingIconViewNoOp1 : () -> Unit {
    override fun invoke() {
    }
}
