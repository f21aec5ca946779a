/*
 * No-argument callback that does nothing, supplied as clearDeeplinkError.
 */
package de.ey.scalablenavigation.ui.home.view

internal class PreviewDeeplinkPathErrorState11 : Function0<Unit> {
    override fun invoke() {}

    companion object {
        val instance = PreviewDeeplinkPathErrorState11()
    }
}
