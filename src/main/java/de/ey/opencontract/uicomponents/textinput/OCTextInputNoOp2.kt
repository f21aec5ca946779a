/*
 * Private function object whose invocation does nothing and returns Unit.
 */
package de.ey.opencontract.uicomponents.textinput

private class OCTextInputNoOp2 : () -> Unit {
    override fun invoke() {
    }
}
