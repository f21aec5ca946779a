/*
 * Shared no-argument callback whose invoke returns immediately without side effects.
 */
package de.ey.opencontract.uicomponents.dialog.preview

internal object OCDialogSnapShotLambda8 : () -> Unit {
    override fun invoke() {
    }
}
