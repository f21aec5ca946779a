package de.ey.challenge.data.repository

import de.ey.challenge.assesment.result.viewmodel.AssessmentResultModel
import de.ey.challenge.challengedetail.model.ChallengeDetailsData
import de.ey.challenge.challengedetail.model.UUIDData
import de.ey.challenge.challengedetail.model.ValidateKomootVoucherResponse
import de.ey.challenge.challengedetail.viewmodel.Thumbnail
import de.ey.challenge.configurations.ChallengeResetRestartTypes
import de.ey.challenge.configurations.GoalListingTypes
import de.ey.challenge.data.model.response.AvailabilityData
import de.ey.challenge.goallisting.model.GoalListingOverviewData
import de.ey.challenge.infoscreen.viewmodel.OverviewInfoConfig
import de.ey.challenge.infoscreen.viewmodel.OverviewInfoType
import de.ey.challenge.overview.viewmodel.mixedgoals.MixedGoalsGoalListingData
import de.ey.opencontract.module.network.core.OCResult
import java.io.Serializable
import unnamed.GoalDetailData

/**
 * Repository interface for managing challenge-related data operations.
 */
interface ChallengeRepository : ChallengeRepositoryMixed {
    /**
     * Retrieves details for the challenge identified by [uuid].
     */
    suspend fun fetchChallengeDetails(uuid: String, firstname: String, goalId: String, listingType : GoalListingTypes): OCResult<ChallengeDetailsData>?

    /**
     * Fetches details for a specific goal by its [goalId].
     */
    suspend fun fetchGoalDetail(goalId: String, goalName: String,listingType: GoalListingTypes): OCResult<GoalDetailData>?

    /**
     * Loads details for a specific goal by its [goalId].
     */
    suspend fun loadGoalDetail(goalId: String, goalName: String, listingType: GoalListingTypes): OCResult<GoalDetailData>?

    /**
     * Fetches details for goal detail by Id.
     */
    suspend fun fetchGoalDetailById(goalId: String): OCResult<GoalDetailData>?

    /**
     * Fetches details for a specific goal by its [code].
     */
    suspend fun fetchGoalDetailByCode(code: String,listingType : GoalListingTypes): OCResult<GoalDetailData>?

    /**
     * Fetches the goal listing (active, inactive and history goals) of [goalListingType].
     */
    suspend fun getGoalListing(goalListingType: GoalListingTypes): OCResult<GoalListingOverviewData>

    /**
     * Unlike most fetch methods here, this one returns a non-null OCResult, so callers need no
     * null branch. The same holds for fetchMixedGoals and getAvailability.
     */
    suspend fun fetchUuid(): OCResult<UUIDData>

    /**
     * Restart the current running challenge.
     */
    suspend fun restartChallenge(goalId: String, uuid: String, firstname: String, resetRestartType: ChallengeResetRestartTypes, listingType : GoalListingTypes): OCResult<ChallengeResult>?

    /**
     * Resolves the assessment goal details.
     */
    suspend fun resolveAssessmentGoal(result: AssessmentResultModel): GoalDetailData?

    /**
     * The result is a nullable Serializable looked up by a string, so callers must null-check it
     * and cast it themselves. The compiler cannot tie the returned type to dataType.
     */
    suspend fun findSerializedData(dataType: String): Serializable?
}
