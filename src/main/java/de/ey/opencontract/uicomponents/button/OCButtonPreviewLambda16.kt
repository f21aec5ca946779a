/*
 * Singleton no-argument function object with an empty invoke, passed as onClick in
 * OCButtonPreview8.
 */
package de.ey.opencontract.uicomponents.button

object OCButtonPreviewLambda16 : ()->Unit {
    override fun invoke() {}
}
