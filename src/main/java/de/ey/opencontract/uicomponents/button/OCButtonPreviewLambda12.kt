/*
 * Singleton no-argument function object with an empty invoke, passed as onClick in
 * OCButtonPreview4.
 */
package de.ey.opencontract.uicomponents.button

object OCButtonPreviewLambda12 : ()->Unit {
    override fun invoke() {}
}
