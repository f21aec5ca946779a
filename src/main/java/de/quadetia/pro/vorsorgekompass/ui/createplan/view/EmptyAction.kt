/*
 * A shared no-argument callback whose invoke does nothing at all.
 */
package de.quadetia.pro.vorsorgekompass.ui.createplan.view

object EmptyAction : () -> Unit {
    override fun invoke() {
    }
}
