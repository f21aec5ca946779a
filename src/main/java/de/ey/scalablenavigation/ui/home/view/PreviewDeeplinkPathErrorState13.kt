/*
 * Ignores its Boolean argument; its instance is passed as onChallengeReward.
 */
package de.ey.scalablenavigation.ui.home.view

internal class PreviewDeeplinkPathErrorState13 : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {}

    companion object {
        val instance = PreviewDeeplinkPathErrorState13()
    }
}
