/*
 * Declares the mixed-goals backend contract that callers use. Most operations are suspend
 * functions returning OCResult, so callers run them in a coroutine and match Success or Failure. A
 * few suspend functions return plain values, and five are not suspending at all: the thumbnail
 * getter and setter, the availability flag, the overview info config and the challenge lookup.
 * Many goal and challenge calls take a GoalListingTypes naming the goal kind, and most challenge
 * calls pass a database id next to the goal or challenge ids.
 */
package de.ey.challenge.data.repository

import de.ey.challenge.assesment.result.viewmodel.AssessmentResultModel
import de.ey.challenge.challengedetail.model.BonusUpdateResponse
import de.ey.challenge.challengedetail.model.ChallengeDetailsData
import de.ey.challenge.challengedetail.model.UUIDData
import de.ey.challenge.challengedetail.model.ValidateKomootVoucherResponse
import de.ey.challenge.challengedetail.viewmodel.Thumbnail
import de.ey.challenge.configurations.ChallengeResetRestartTypes
import de.ey.challenge.configurations.GoalListingTypes
import de.ey.challenge.data.model.response.AvailabilityData
import de.ey.challenge.infoscreen.viewmodel.OverviewInfoConfig
import de.ey.challenge.infoscreen.viewmodel.OverviewInfoType
import de.ey.challenge.overview.viewmodel.mixedgoals.MixedGoalsGoalListingData
import de.ey.opencontract.module.network.core.OCResult
import java.util.ArrayList
import unnamed.GoalDetailData

/**
 * The calls of the mixed-goals (sports, mental health, foodie) backend that
 * [ChallengeRepositoryMixedImpl] makes.
 */
interface ChallengeRepositoryMixed {

    suspend fun putBonusUpdate(): OCResult<BonusUpdateResponse>

    /**
     * Takes both the goal id and goalDbId, while getRestartGoal takes only the CMS goal id, so a
     * caller needs the database id at hand to reset a goal.
     */
    suspend fun getResetGoal(goalId: String, goalDbId: String, goalListingType: GoalListingTypes): OCResult<GoalDetailData>

    fun getThumbnails(): List<Thumbnail>

    suspend fun getRestartGoal(cmsGoalId: String, types: GoalListingTypes): OCResult<GoalDetailData>

    suspend fun clearCache()

    fun isAvailable(): Boolean

    suspend fun getStartChallenge(
        cmsGoalId: String,
        cmsChallengeId: String,
        challengeDBId: String,
        goalListingType: GoalListingTypes
    ): OCResult<ChallengeDetailsData>

    suspend fun fetchMixedGoals(): OCResult<MixedGoalsGoalListingData>

    suspend fun getUuid(): OCResult<UUIDData>

    /**
     * One call serves both actions: resetRestartTypes picks reset or restart. Unlike the other
     * challenge calls, it is keyed by userId.
     */
    suspend fun getResetOrRestartChallenge(
        userId: String,
        challengeId: String,
        challengeDBId: String,
        resetRestartTypes: ChallengeResetRestartTypes,
        goalListingType: GoalListingTypes
    ): OCResult<ChallengeResult>

    suspend fun startGoalWithoutAssessment(goalId: String): OCResult<GoalDetailData>

    suspend fun validateKomootVoucher(): OCResult<ValidateKomootVoucherResponse>

    /**
     * Takes a java.util.ArrayList, while getThumbnails hands back a read-only List.
     */
    fun setThumbnails(thumbnailList: ArrayList<Thumbnail>)

    fun getOverviewInfoConfig(overviewInfoType: OverviewInfoType): OverviewInfoConfig

    suspend fun loadChallengeDetails(
        goalId: String,
        challengeId: String,
        challengeDbId: String,
        type: GoalListingTypes,
    ): OCResult<ChallengeDetailsData>

    /**
     * Returns GoalDetailData? instead of OCResult, so a caller handles null as the no-detail case
     * rather than matching Failure.
     */
    suspend fun submitAssessmentLevel(model: AssessmentResultModel): GoalDetailData?

    suspend fun getAvailability(): OCResult<AvailabilityData>

    suspend fun fetchGoalDetailByType(goalId: String, types: GoalListingTypes): OCResult<GoalDetailData>

    /**
     * Returns the raw bytes without OCResult, so the signature offers no Failure case to match.
     */
    suspend fun downloadPdf(path: String): ByteArray

    fun hasChallenge(challengeDbId: String): Boolean

    /**
     * Takes the same ids as getStartChallenge, plus cmsActivityId and captureDate.
     */
    suspend fun fetchChallengeDetailsWithVoucher(
        cmsGoalId: String,
        cmsChallengeId: String,
        challengeDBId: String,
        cmsActivityId: String,
        captureDate: String,
        goalListingType: GoalListingTypes
    ): OCResult<ChallengeDetailsData>

    suspend fun getGoalDetailData(goalId: String, goalDbId: String, goalType: GoalListingTypes): OCResult<GoalDetailData>
}
