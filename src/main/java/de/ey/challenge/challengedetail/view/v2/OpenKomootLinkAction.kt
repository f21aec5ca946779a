/*
 * Opens the Komoot deep link from the UI state captured at construction and then sends a tracking
 * event. A null link does neither.
 */
package de.ey.challenge.challengedetail.view.v2

import android.content.Context
import de.ey.challenge.challengedetail.viewmodel.ChallengeDetailUIState
import de.ey.challenge.util.ChallengeHelperUtil

class OpenKomootLinkAction(
    private val state: ChallengeDetailUIState,
    private val context: Context,
    private val trackEvent: (String) -> Unit,
) : () -> Unit {
    override fun invoke() {
        val deepLink = state.komoot.deepLink
        if (deepLink != null) {
            ChallengeHelperUtil.openDeepLink(context, deepLink)
            trackEvent("Challenge_Detail_GoToKomoot")
        }
    }
}
