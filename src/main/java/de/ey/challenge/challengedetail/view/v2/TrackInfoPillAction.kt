/*
 * Handles a tap on a challenge detail pill. Only an Info pill with a trailing icon and at least
 * one thumbnail has an effect: it tracks the tap and opens the wearable info that matches the
 * first thumbnail's requirement.
 */
package de.ey.challenge.challengedetail.view.v2

import de.ey.challenge.challengedetail.model.PillTypeChallengeDetail
import de.ey.challenge.challengedetail.viewmodel.ChallengeDetailUIState
import de.ey.challenge.challengedetail.viewmodel.Pill
import de.ey.commons.utils.ChallengeInfoType

class TrackInfoPillAction(
    private val pill: Pill,
    private val state: ChallengeDetailUIState,
    private val trackAction: (String, String, String, String?) -> Unit,
    private val onInfoPressed: (ChallengeInfoType) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // Pills with a leading icon do nothing, and so do states without thumbnails. The empty
        // check also keeps first() below from throwing.
        if (!pill.isIconLeading && state.thumbnailData.thumbnails.isNotEmpty()) {
            when (pill.type) {
                PillTypeChallengeDetail.Info -> {
                    // Both branches send the same tracking event with the pill title. Only the
                    // info type passed to onInfoPressed differs.
                    if (state.thumbnailData.thumbnails.first().isWearableRequired) {
                        trackAction(
                            "Challenge_Details_FitnessArmBandInfo_Action",
                            "Button/Link",
                            pill.title,
                            null
                        )
                        onInfoPressed.invoke(ChallengeInfoType.TrackerWearableRequiredInfo)
                    } else {
                        trackAction(
                            "Challenge_Details_FitnessArmBandInfo_Action",
                            "Button/Link",
                            pill.title,
                            null
                        )
                        onInfoPressed.invoke(ChallengeInfoType.TrackerWearableNotRequiredInfo)
                    }
                }

                else -> {}
            }
        }
    }
}
