/*
 * Adapts a no-argument callback into a function object that calls it.
 */
package de.quadetia.pro.healthmagazin.ui.home.view

internal class ClickForwarder(
    private val onClick: () -> Unit
) : () -> Unit {

    override fun invoke() {
        onClick()
    }
}
