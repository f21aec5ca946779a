/*
 * Loads the challenge details for the current goal and challenge, fetches UUID data as well for
 * sports goals, and stores the result in the view model. It then records a tap event and a screen
 * event. The UI sees Loading first, then Success or Error.
 */
package de.ey.challenge.challengedetail.viewmodel

import de.ey.challenge.challengedetail.model.ChallengeDetailEvent
import de.ey.challenge.challengedetail.model.ChallengeDetailsData
import de.ey.challenge.challengedetail.model.UUIDData
import de.ey.challenge.configurations.GoalListingTypes
import de.ey.challenge.util.APIUtilChallenge

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

internal suspend fun ChallengeDetailViewModel.startChallenge(source: String) {
    try {
        emitEvent(ChallengeDetailEvent.Loading)

        // The request uses the view model's own goalId, challengeId, userId and goalType, so these
        // must already be set before this runs.
        val challengeDetailResult =
            challengeRepository.fetchChallengeDetails(
                goalId = goalId,
                challengeId = challengeId,
                userId = userId,
                goalType = goalType,
            )

        val challengeDetails = APIUtilChallenge.unwrap<ChallengeDetailsData>(challengeDetailResult)

        // Only sports challenges need the UUID data
        val uuidData = if (goalType == GoalListingTypes.Sports) {
            // async is awaited right away, so the UUID fetch runs after the details fetch and not
            // alongside it; coroutineScope returns only once that child finishes.
            coroutineScope {
                async {
                    APIUtilChallenge.unwrap<UUIDData>(challengeRepository.fetchUuid())
                }.await()
            }
        } else {
            null
        }

        // Sports goals pass both payloads to setChallengeDetailData; every other goal type applies
        // the details alone.
        if (uuidData != null) {
            setChallengeDetailData(
                challengeDetailsData = challengeDetails,
                uuidData = uuidData,
            )
        } else {
            applyChallengeDetailData(challengeDetails)
        }
        userCommonRepository.hasAcceptedTerms()
        // Track the event
        trackEvent(
            eventId = "Challenge_Details_StartChallenge_Tap_Action",
            eventCategory = "Button/Link",
            eventActionString = source,
            eventString = "challengeStart | pageEvent",
        )

        // Track the screen event
        trackScreenEvent(
            activityType = challengeDetails.infoCard?.activityId.orEmpty(),
            activityStatus = challengeDetails.challengeStatus.name.uppercase(),
        )

        // Success comes only after storing and tracking, so an exception in tracking becomes Error
        // even though the data was already applied.
        emitEvent(ChallengeDetailEvent.Success)
    } catch (e: Exception) {
        emitEvent(ChallengeDetailEvent.Error)
    }
}
