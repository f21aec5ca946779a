/*
 * A function object that passes each call straight on to onDismiss.
 */
package de.ey.scalablenavigation.ui.home.view

@Suppress("Heading")
internal class NewFeaturesDialogDismissAction(
    val onDismiss: () -> Unit,
) : () -> Unit {
    override fun invoke() = onDismiss()
}
