/*
 * Private no-argument lambda class whose invocation has no effect.
 */
package de.ey.opencontract.uicomponents.textinput

private class TrailingIconViewNoOp2 : () -> Unit {
    override fun invoke() {
    }
}
