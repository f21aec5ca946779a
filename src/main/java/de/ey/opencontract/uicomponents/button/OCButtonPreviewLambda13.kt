/*
 * Singleton no-argument function object with an empty invoke, passed as onClick in
 * OCButtonPreview5.
 */
package de.ey.opencontract.uicomponents.button

object OCButtonPreviewLambda13 : ()->Unit {
    override fun invoke() {}
}
