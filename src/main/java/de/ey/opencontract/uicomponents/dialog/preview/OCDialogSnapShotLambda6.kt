/*
 * A shared no-op callback: calling invoke on this object has no effect.
 */
package de.ey.opencontract.uicomponents.dialog.preview

internal object OCDialogSnapShotLambda6 : () -> Unit {
    override fun invoke() {
    }
}
