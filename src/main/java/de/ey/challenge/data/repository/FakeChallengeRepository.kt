/*
 * Supplies a ChallengeRepository whose answers are built from literal values in code, so the same
 * results come back on every call. Of its members, isEnabled, getOverviewInfoConfig and
 * getChallengesOverview return such values without reading any argument. The class keeps no state,
 * so calls need no particular order and one call cannot change what a later call returns. Results
 * use the OCResult wrapper the interface declares, and the challenges overview is only ever
 * returned as a success.
 */
package de.ey.challenge.data.repository

import de.ey.challenge.challengedetail.model.BonusTransferEligibilityResponse
import de.ey.challenge.challengedetail.model.BonusTransferResponse
import de.ey.challenge.challengedetail.model.BonusUpdateResponse
import de.ey.challenge.challengedetail.model.ChallengeDetailsData
import de.ey.challenge.challengedetail.model.UUIDData
import de.ey.challenge.common.ChallengeType
import de.ey.challenge.configurations.ChallengeResetRestartTypes
import de.ey.challenge.configurations.GoalListingTypes
import de.ey.challenge.data.model.ChallengesOverviewEntity
import de.ey.challenge.data.model.CompletedGoal
import de.ey.challenge.goallisting.model.AvailabilityData
import de.ey.challenge.goallisting.model.GoalListingOverviewData
import de.ey.challenge.infoscreen.viewmodel.OverviewInfoConfig
import de.ey.challenge.infoscreen.viewmodel.OverviewInfoType
import de.ey.opencontract.module.network.core.OCResult
import unnamed.GoalDetailData

/**
 * The constructor is empty and there are no fields, so any two instances behave identically and
 * one can be created wherever a ChallengeRepository is expected.
 */
class FakeChallengeRepository() : ChallengeRepository {

    override suspend fun fetchGoalDetail(
        goalCode: String,
        challengeCode: String,
        goalListingType: GoalListingTypes
    ): OCResult<unnamed.GoalDetailData> {
        TODO("Not yet implemented")
    }

    override suspend fun fetchChallengeDetails(
        challengeCode: String,
        userId: String,
        goalCode: String,
        languageCode: String,
        goalListingType: GoalListingTypes
    ): OCResult<ChallengeDetailsData> {
        TODO("Not yet implemented")
    }

    override suspend fun updateBonus(): OCResult<BonusUpdateResponse> {
        TODO("Not yet implemented")
    }

    override suspend fun fetchGoalDetailByCode(
        code: String,
        goalListingType: GoalListingTypes
    ): OCResult<unnamed.GoalDetailData> {
        TODO("Not yet implemented")
    }

    override suspend fun transferBonus(): OCResult<BonusTransferResponse> {
        TODO("Not yet implemented")
    }

    override suspend fun resetChallenges() {
        TODO("Not yet implemented")
    }

    /**
     * Returns true unconditionally, so any caller that checks this flag before using the
     * repository will always go ahead.
     */
    override fun isEnabled(): Boolean = true

    override suspend fun fetchChallengeDetailsByType(
        challengeCode: String,
        userId: String,
        languageCode: String,
        goalListingType: GoalListingTypes
    ): OCResult<ChallengeDetailsData> {
        TODO("Not yet implemented")
    }

    override suspend fun generateUuid(): OCResult<UUIDData> {
        TODO("Not yet implemented")
    }

    override suspend fun resetChallenge(
        challengeCode: String,
        userId: String,
        languageCode: String,
        resetRestartType: ChallengeResetRestartTypes,
        goalListingType: GoalListingTypes
    ): OCResult<ChallengeResult> {
        TODO("Not yet implemented")
    }

    /**
     * The overviewInfoType argument is never read, so every info type receives an equal config
     * built from the same three positional values in the same order.
     */
    override fun getOverviewInfoConfig(overviewInfoType: OverviewInfoType): OverviewInfoConfig {
        return OverviewInfoConfig(
            "lorem",
            2131231064,
            "laoreet"
        )
    }

    override suspend fun fetchChallengeSummary(
        challengeCode: String,
        userId: String,
        languageCode: String,
        goalListingType: GoalListingTypes
    ): OCResult<ChallengeDetailsData> {
        TODO("Not yet implemented")
    }

    override suspend fun getGoalListingOverview(goalListingType: GoalListingTypes): OCResult<GoalListingOverviewData> {
        TODO("Not yet implemented")
    }

    override suspend fun getChallengesOverview(challengeType: ChallengeType): OCResult<ChallengesOverviewEntity> {
        // The list always holds exactly one CompletedGoal made with its default constructor
        // arguments, and challengeType is ignored, so every challenge type gets this same one-item
        // overview.
        val entity = ChallengesOverviewEntity(listOf(CompletedGoal()))
        // Wrapping the entity in OCResult.Success means callers only ever take their success
        // branch here and never see an error result from this method.
        return OCResult.Success(entity)
    }

    override suspend fun getAvailability(): OCResult<AvailabilityData> {
        TODO("Not yet implemented")
    }

    override suspend fun fetchGoalDetailSummary(
        goalCode: String,
        goalListingType: GoalListingTypes
    ): OCResult<unnamed.GoalDetailData> {
        TODO("Not yet implemented")
    }

    override suspend fun checkBonusTransferEligibility(): OCResult<BonusTransferEligibilityResponse> {
        TODO("Not yet implemented")
    }

    override suspend fun fetchGoalDetailForChallenge(
        goalCode: String,
        challengeCode: String,
        goalListingType: GoalListingTypes
    ): OCResult<unnamed.GoalDetailData> {
        TODO("Not yet implemented")
    }
}
