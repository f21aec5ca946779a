/*
 * No-argument no-op, supplied as the onClickChallengeEntry callback.
 */
package de.ey.scalablenavigation.ui.home.view

internal class PreviewDeeplinkPathErrorState12 : Function0<Unit> {
    override fun invoke() {}

    companion object {
        val instance = PreviewDeeplinkPathErrorState12()
    }
}
