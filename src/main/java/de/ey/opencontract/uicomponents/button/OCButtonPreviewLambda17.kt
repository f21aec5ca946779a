/*
 * Singleton no-argument function object with an empty invoke, passed as onClick in
 * OCButtonPreview9.
 */
package de.ey.opencontract.uicomponents.button

object OCButtonPreviewLambda17 : ()->Unit {
    override fun invoke() {}
}
