/*
 * Ignores the String it receives; its instance is the preview's onHomePageEvent handler.
 */
package de.ey.scalablenavigation.ui.home.view

internal class PreviewDeeplinkPathErrorState20 : Function1<String, Unit> {
    override fun invoke(p1: String) {}

    companion object {
        val instance = PreviewDeeplinkPathErrorState20()
    }
}
