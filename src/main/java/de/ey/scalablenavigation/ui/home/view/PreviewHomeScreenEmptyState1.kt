/*
 * Ignores the String it receives and exposes one shared instance through its companion object.
 */
package de.ey.scalablenavigation.ui.home.view

internal class PreviewHomeScreenEmptyState1 : Function1<String, Unit> {
    override fun invoke(p1: String) {}

    companion object {
        val instance = PreviewHomeScreenEmptyState1()
    }
}
