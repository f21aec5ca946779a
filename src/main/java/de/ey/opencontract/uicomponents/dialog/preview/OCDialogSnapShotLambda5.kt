/*
 * Stateless singleton whose invoke does nothing, serving as a reusable no-op callback.
 */
package de.ey.opencontract.uicomponents.dialog.preview

internal object OCDialogSnapShotLambda5 : () -> Unit {
    override fun invoke() {
    }
}
