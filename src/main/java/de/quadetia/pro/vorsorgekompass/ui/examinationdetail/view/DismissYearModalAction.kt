/*
 * Wraps a dismiss callback as a class-typed action that forwards every invocation.
 */
package de.quadetia.pro.vorsorgekompass.ui.examinationdetail.view

internal class DismissYearModalAction(
    private val onDismiss: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onDismiss()
    }
}
