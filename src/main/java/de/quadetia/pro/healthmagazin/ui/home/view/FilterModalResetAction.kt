/*
 * Calls the stored toggle callback with false, false on each invocation.
 */
package de.quadetia.pro.healthmagazin.ui.home.view

internal class FilterModalResetAction(
    private val onToggle: (Boolean, Boolean) -> Unit
) : () -> Unit {

    override fun invoke() {
        onToggle(false, false)
    }
}
