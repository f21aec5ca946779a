/*
 * Singleton no-argument function object; calling invoke has no effect and returns Unit.
 */
package de.ey.opencontract.uicomponents.button

object OCButtonPreviewLambda10 : ()->Unit {
    override fun invoke() {}
}
