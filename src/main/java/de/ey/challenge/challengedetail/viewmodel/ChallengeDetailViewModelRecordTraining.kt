package de.ey.challenge.challengedetail.viewmodel

import de.ey.challenge.challengedetail.model.ChallengeDetailEvent
import de.ey.challenge.challengedetail.model.ChallengeDetailsData
import de.ey.challenge.util.APIUtilChallenge

/**
 * trainingName is sent as the voucher code and trainingId as the activity type.
 */
internal suspend fun ChallengeDetailViewModel.recordTraining(trainingName: String, trainingId: String) {
    try {
        emitEvent(ChallengeDetailEvent.Loading)
        val challengeDetailResult =
            challengeRepository.fetchChallengeDetailsWithVoucher(
                goalId = goalId,
                challengeId = challengeId,
                userId = userId,
                goalType = goalType,
                voucherCode = trainingName,
                activityType = trainingId,
            )

        val challengeDetails = APIUtilChallenge.unwrap<ChallengeDetailsData>(challengeDetailResult)

        // This runs only after the fetch and unwrap return, so if either throws, the
        // failed-activity entry is kept.
        removeFailedActivityIfExists(trainingName)
        applyChallengeDetailData(challengeDetails)

        userCommonRepository.hasAcceptedTerms()
        emitEvent(ChallengeDetailEvent.Success)
    } catch (e: Exception) {
        emitEvent(ChallengeDetailEvent.Error)
    }
}
