/*
 * Wraps a dismiss callback in a plain function object.
 */
package de.ey.scalablenavigation.ui.home.view

internal class DeeplinkErrorDialogOnDismiss(private val onDismiss: () -> Unit) : () -> Unit {
    override fun invoke() = onDismiss()
}
