/*
 * Singleton no-argument function object; its invoke body is empty and returns Unit.
 */
package de.ey.opencontract.uicomponents.button

object OCButtonPreviewLambda19 : ()->Unit {
    override fun invoke() {}
}
