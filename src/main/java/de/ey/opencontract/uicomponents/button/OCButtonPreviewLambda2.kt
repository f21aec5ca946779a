/*
 * Singleton no-argument function object whose invoke performs no work and returns Unit.
 */
package de.ey.opencontract.uicomponents.button

object OCButtonPreviewLambda2 : ()->Unit {
    override fun invoke() {}
}
