/*
 * Handles a tap on the FAQ link. It maps the current listing type to an FAQ type, logs the tap
 * with the FAQ link text, and opens that FAQ through onFaqClick.
 */
package de.ey.challenge.goallisting.view

import de.ey.challenge.configurations.GoalListingTypes
import de.ey.challenge.faq.viewmodel.ChallengeFAQType

internal class GoalListingFaqClick(
    private val uiState: GoalListingOverviewUIState,
    private val tracker: (String, String, String) -> Unit,
    private val onFaqClick: (ChallengeFAQType) -> Unit
) : () -> Unit {
    override fun invoke() {
        // Sports maps to ChallengeFAQType.Sports and Mental to ChallengeFAQType.Mental. Every
        // other listing type yields null.
        val faqType: ChallengeFAQType? = when (uiState.goalListingTypes) {
            GoalListingTypes.Sports -> ChallengeFAQType.Sports
            GoalListingTypes.Mental -> ChallengeFAQType.Mental
            else -> null
        }

        // Only sports and mental listings have an FAQ type
        if (faqType == null) {
            // The early return comes before tracking, so a tap on any other listing type is
            // neither logged nor passed to onFaqClick.
            return
        }

        tracker.invoke("Challenge_GoalList_FAQ_Tap_Action",
            "Button",
            uiState.faqLinkText
        )

        onFaqClick.invoke(faqType)
    }
}
