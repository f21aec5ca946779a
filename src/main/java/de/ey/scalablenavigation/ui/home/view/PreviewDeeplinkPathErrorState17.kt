/*
 * Ignores the String it receives; its instance serves as onHealthPlanSelected.
 */
package de.ey.scalablenavigation.ui.home.view

internal class PreviewDeeplinkPathErrorState17 : Function1<String, Unit> {
    override fun invoke(p1: String) {}

    companion object {
        val instance = PreviewDeeplinkPathErrorState17()
    }
}
