/*
 * Private no-argument function object; invoking it has no effect.
 */
package de.ey.opencontract.uicomponents.textinput

private class OCTextInputNoOp3 : () -> Unit {
    override fun invoke() {
    }
}
