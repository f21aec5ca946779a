/*
 * No-argument no-op, supplied as the onToastShown callback.
 */
package de.ey.scalablenavigation.ui.home.view

internal class PreviewDeeplinkPathErrorState9 : Function0<Unit> {
    override fun invoke() {}

    companion object {
        val instance = PreviewDeeplinkPathErrorState9()
    }
}
