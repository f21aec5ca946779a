package de.quadetia.pro.eventcalenderbawu.ui.overview.view

/**
 * Action wrapper that forwards the call to the given callback.
 */
internal class OnDismissAction(
    private val onDismiss: () -> Unit
) : () -> Unit {
    /**
     * Each call runs onDismiss once and returns nothing.
     */
    override operator fun invoke() { onDismiss() }
}
