/*
 * On each click, passes false to the close-dialog callback, then calls the dismiss callback.
 */
package de.ey.scalablenavigation.ui.home.view

internal class FailedPopupSecondaryClickAction(
    private val onDismiss: () -> Unit,
    private val onIafCloseDialog: (Boolean) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onIafCloseDialog(false)
        onDismiss()
    }
}
