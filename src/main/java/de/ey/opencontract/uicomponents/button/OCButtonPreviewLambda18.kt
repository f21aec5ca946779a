/*
 * Singleton no-argument function object whose invoke does nothing, so every call returns Unit.
 */
package de.ey.opencontract.uicomponents.button

object OCButtonPreviewLambda18 : ()->Unit {
    override fun invoke() {}
}
