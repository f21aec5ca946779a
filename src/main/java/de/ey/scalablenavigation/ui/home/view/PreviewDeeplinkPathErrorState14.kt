/*
 * No-argument no-op, supplied as the onOpenHealthPlan callback.
 */
package de.ey.scalablenavigation.ui.home.view

internal class PreviewDeeplinkPathErrorState14 : Function0<Unit> {
    override fun invoke() {}

    companion object {
        val instance = PreviewDeeplinkPathErrorState14()
    }
}
