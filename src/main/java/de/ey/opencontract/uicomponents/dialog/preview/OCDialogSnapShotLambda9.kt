/*
 * Singleton no-op function that fits any place a () -> Unit is expected.
 */
package de.ey.opencontract.uicomponents.dialog.preview

internal object OCDialogSnapShotLambda9 : () -> Unit {
    override fun invoke() {
    }
}
