/*
 * Singleton no-argument function object; invoking it has no side effects and returns Unit.
 */
package de.ey.opencontract.uicomponents.button

object OCButtonPreviewLambda20 : ()->Unit {
    override fun invoke() {}
}
