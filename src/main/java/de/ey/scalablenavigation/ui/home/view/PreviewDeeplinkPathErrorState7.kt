/*
 * No-argument no-op, supplied as the refreshTrophies callback.
 */
package de.ey.scalablenavigation.ui.home.view

internal class PreviewDeeplinkPathErrorState7 : Function0<Unit> {
    override fun invoke() {}

    companion object {
        val instance = PreviewDeeplinkPathErrorState7()
    }
}
