/*
 * Singleton no-argument function object with an empty invoke, passed as onClick in
 * OCButtonPreview3.
 */
package de.ey.opencontract.uicomponents.button

object OCButtonPreviewLambda11 : ()->Unit {
    override fun invoke() {}
}
