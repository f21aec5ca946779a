/*
 * Function object that forwards each call straight to the wrapped action.
 */
package de.ey.opencontract.uicomponents.dialog.preview

internal class OCDialogSnapShotLambda4Action(val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action()
    }
}
