/*
 * Singleton no-argument function object with an empty invoke, passed as onClick in
 * OCButtonPreview7.
 */
package de.ey.opencontract.uicomponents.button

object OCButtonPreviewLambda15 : ()->Unit {
    override fun invoke() {}
}
