/*
 * Wraps a no-argument function and forwards each invoke call to it.
 */
package de.ey.opencontract.uicomponents.dialog.preview

private class OCDialogSnapShotLambda16Action(
    private val action: () -> Unit
) : () -> Unit {
    override fun invoke() {
        action()
    }
}
