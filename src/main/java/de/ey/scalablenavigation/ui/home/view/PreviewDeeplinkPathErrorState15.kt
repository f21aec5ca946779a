/*
 * Receives a ChallengeInfoType and ignores it; its shared instance is passed as
 * onShowChallengeInfoDialog.
 */
package de.ey.scalablenavigation.ui.home.view

import de.ey.commons.utils.ChallengeInfoType

internal class PreviewDeeplinkPathErrorState15 : Function1<ChallengeInfoType, Unit> {
    override fun invoke(p1: ChallengeInfoType) {}

    companion object {
        val instance = PreviewDeeplinkPathErrorState15()
    }
}
