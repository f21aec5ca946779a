/*
 * Wraps a confirm callback and a focus callback into one no-argument action that confirms, then
 * reports focus lost.
 */
package de.quadetia.pro.eventcalenderbawu.ui.overview.view

internal class ConfirmFocusAction(
    private val onConfirm: () -> Unit,
    private val onFocusChange: (Boolean) -> Unit
) : (() -> Unit) {
    override fun invoke() {
        onConfirm()
        onFocusChange(false)
    }
}
