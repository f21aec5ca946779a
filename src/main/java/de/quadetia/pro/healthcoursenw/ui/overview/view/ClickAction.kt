/*
 * Function object that forwards every call to the wrapped no-argument callback.
 */
package de.quadetia.pro.healthcoursenw.ui.overview.view

internal class ClickAction(val onClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}
