/*
 * Wraps a lambda in a class that is itself a no-argument function type, so calling invoke simply
 * runs action.
 */
package de.ey.opencontract.uicomponents.dialog.preview

internal class OCDialogSnapShotAction1(val action: () -> Unit) : () -> Unit {
    override fun invoke() = action()
}
