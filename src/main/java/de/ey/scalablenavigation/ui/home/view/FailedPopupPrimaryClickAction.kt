/*
 * On each click, calls the dismiss callback first and then the confirm callback.
 */
package de.ey.scalablenavigation.ui.home.view

internal class FailedPopupPrimaryClickAction(
    private val onDismiss: () -> Unit,
    private val onConfirm: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onDismiss()
        onConfirm()
    }
}
