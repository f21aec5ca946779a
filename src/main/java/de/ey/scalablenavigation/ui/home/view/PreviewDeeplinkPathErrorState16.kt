/*
 * Ignores its Boolean argument; its instance is passed as onChallengeDialogDismiss.
 */
package de.ey.scalablenavigation.ui.home.view

internal class PreviewDeeplinkPathErrorState16 : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {}

    companion object {
        val instance = PreviewDeeplinkPathErrorState16()
    }
}
