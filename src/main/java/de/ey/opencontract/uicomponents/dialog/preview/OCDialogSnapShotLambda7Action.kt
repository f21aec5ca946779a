/*
 * Runs the action given at construction each time it is invoked.
 */
package de.ey.opencontract.uicomponents.dialog.preview

internal class OCDialogSnapShotLambda7Action(val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action()
    }
}
