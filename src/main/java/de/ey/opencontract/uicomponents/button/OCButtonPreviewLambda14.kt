/*
 * Singleton no-argument function object with an empty invoke, passed as onClick in
 * OCButtonPreview6.
 */
package de.ey.opencontract.uicomponents.button

object OCButtonPreviewLambda14 : ()->Unit {
    override fun invoke() {}
}
