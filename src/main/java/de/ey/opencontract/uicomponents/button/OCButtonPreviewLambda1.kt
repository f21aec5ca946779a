/*
 * Singleton no-argument function object whose invoke does nothing and returns Unit.
 */
package de.ey.opencontract.uicomponents.button

object OCButtonPreviewLambda1 : ()->Unit {
    override fun invoke() {}
}
