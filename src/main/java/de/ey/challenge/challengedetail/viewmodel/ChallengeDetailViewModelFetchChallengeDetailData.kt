/*
 * Loads a challenge's details for the detail screen and reports progress through events: it emits
 * Loading, fetches and unwraps the details, adds fitness tracker state for sports goals and UUID
 * data for active mental goals, applies the result, tracks the screen view, then emits Success.
 * Any exception along the way emits Error instead.
 */
package de.ey.challenge.challengedetail.viewmodel

import de.ey.challenge.challengedetail.model.ChallengeDetailEvent
import de.ey.challenge.challengedetail.model.ChallengeDetailsData
import de.ey.challenge.challengedetail.model.ChallengeStatus
import de.ey.challenge.challengedetail.model.UUIDData
import de.ey.challenge.configurations.GoalListingTypes
import de.ey.challenge.configurations.TopBarTypes
import de.ey.challenge.util.APIUtilChallenge
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import timber.log.Timber

internal suspend fun ChallengeDetailViewModel.fetchChallengeDetailData() = coroutineScope {
    try {
        // Loading is emitted before any repository call, so the screen can show progress during
        // the fetches.
        emitEvent(ChallengeDetailEvent.Loading)

        val challengeDetailsData: ChallengeDetailsData = APIUtilChallenge.unwrap(
            challengeRepository.loadChallengeDetails(
                goalId,
                challengeId,
                uuid,
                goalType
            )
        )
        // Overwrites the view model's uuid with the remote database id from the response; a null
        // id becomes an empty string.
        uuid = challengeDetailsData.dbIdRemote.orEmpty()

        // Check fitness tracker status for sports challenges
        if (goalType == GoalListingTypes.Sports) {
            val fitnessTrackerStatusList = async { fitnessTrackerRepository.getStatusModels() }.await()
            // Updates TopBarTypes.connectionStatus from the first tracker's source id and device name
            TopBarTypes.isAnyTrackerConnected(
                fitnessTrackerStatusList.firstOrNull()?.sourceIds?.firstOrNull(),
                fitnessTrackerStatusList.firstOrNull()?.deviceNamesList?.firstOrNull()
            )
            // Read only after the call above, because that call is what sets this value.
            val trackerConnectionStatus = TopBarTypes.connectionStatus

            val isKomootConnected = fitnessTrackerStatusList.any { it.sourceIds?.contains(komootSourceId) == true }
            val isKomootOnly = fitnessTrackerStatusList.any {
                it.sourceIds?.any { id -> id != komootSourceId && id != whoopSourceId } == true
            }

            // Copies the current state and replaces only the tracker and Komoot fields, so the
            // other fields keep their values.
            mutableUiState.value = uiState.value.copy(
                ftIsConnected = trackerConnectionStatus,
                isKomootSupported = challengeDetailsData.isKomootSupported ?: false,
                isKomootConnected = isKomootConnected,
                ftIsWhoopOnly = isKomootOnly,
                sportsTrainingIndex = updateSelectedTrainingIndex(),
            )
        }

        // The UUID is fetched only for mental goals whose status is not InActive. In every other
        // case this is null, and the plain apply path below runs.
        val uuidData: UUIDData? = if (challengeDetailsData.challengeStatus != ChallengeStatus.InActive && goalType == GoalListingTypes.Mental) {
            async { APIUtilChallenge.unwrap<UUIDData>(challengeRepository.fetchUuid()) }.await()
        } else null

        if (uuidData != null) {
            setChallengeDetailData(challengeDetailsData, uuidData)
        } else {
            applyChallengeDetailData(challengeDetailsData)
        }
        val activityId = challengeDetailsData.infoCard?.activityId.orEmpty()
        // For example, the status InActive is tracked as "INACTIVE".
        val challengeStatus = challengeDetailsData.challengeStatus.name.uppercase()
        trackScreenEvent(activityId, challengeStatus)
        emitEvent(ChallengeDetailEvent.Success)
    } catch (e: Exception) {
        Timber.w("API Fetching failed ChallengeDetail")
        Timber.e(e.localizedMessage)
        emitEvent(ChallengeDetailEvent.Error)
    }
}
