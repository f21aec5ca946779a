/*
 * Callback that does nothing when invoked, for wherever an action is required.
 */
package de.quadetia.pro.healthmagazin.ui.home.view

internal object FilterModalNoOp : () -> Unit {

    override fun invoke() {
    }
}
