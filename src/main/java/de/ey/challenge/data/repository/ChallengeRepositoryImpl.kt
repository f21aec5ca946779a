/*
 * Routes every ChallengeRepository call to one injected ChallengeRepositoryMixedImpl and adds no
 * logic of its own. Members of ChallengeRepositoryMixed reach that instance through Kotlin class
 * delegation. The remaining methods forward by hand, often to methods with other names, so any
 * state and any needed call order belong to that instance. Results, nulls included, are returned
 * unchanged.
 */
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
import javax.inject.Inject
import unnamed.GoalDetailData

/**
 * The one constructor argument is both the delegate for ChallengeRepositoryMixed and the target of
 * each explicit forward below.
 */
class ChallengeRepositoryImpl @Inject constructor(
    private val mixedRepository: ChallengeRepositoryMixedImpl
): ChallengeRepository, ChallengeRepositoryMixed by mixedRepository {

    override suspend fun fetchChallengeDetails(uuid: String, firstname: String, goalId: String, listingType: GoalListingTypes): OCResult<ChallengeDetailsData>? {
        return mixedRepository.loadChallengeDetails(uuid, firstname,goalId,listingType)
    }

    override suspend fun fetchGoalDetail(goalId: String, goalName: String, listingType: GoalListingTypes): OCResult<GoalDetailData>? {
        return mixedRepository.getGoalDetailData(goalId, goalName, listingType)
    }

    /**
     * fetchGoalDetail and loadGoalDetail both call getGoalDetailData with the same arguments, so
     * either name can be used.
     */
    override suspend fun loadGoalDetail(goalId: String, goalName: String, listingType: GoalListingTypes): OCResult<GoalDetailData>? {
        return mixedRepository.getGoalDetailData(goalId, goalName, listingType)
    }

    override suspend fun fetchGoalDetailByCode(
        code: String,
        listingType: GoalListingTypes
    ): OCResult<GoalDetailData>? {
        // The code is passed as the first argument of fetchGoalDetailByType, in the slot where the
        // other lookups pass an id.
        return mixedRepository.fetchGoalDetailByType(code, listingType)
    }

    override suspend fun getGoalListing(goalListingType: GoalListingTypes): OCResult<GoalListingOverviewData> {
        return mixedRepository.fetchGoalListing(goalListingType)
    }

    override suspend fun fetchUuid(): OCResult<UUIDData> {
        return mixedRepository.getUuid()
    }

    override suspend fun restartChallenge(goalId: String, uuid: String, firstname: String, resetRestartType: ChallengeResetRestartTypes, listingType: GoalListingTypes): OCResult<ChallengeResult>? {
        return mixedRepository.getResetOrRestartChallenge(goalId, uuid, firstname, resetRestartType, listingType)
    }

    /**
     * Unlike the other methods, this returns a bare GoalDetailData? from submitAssessmentLevel,
     * with no OCResult wrapper.
     */
    override suspend fun resolveAssessmentGoal(result: AssessmentResultModel): GoalDetailData? {
        return mixedRepository.submitAssessmentLevel(result)
    }

    override suspend fun findSerializedData(dataType: String): Serializable? {
        // The dataType string is handed to downloadPdf, and its Serializable? result is returned
        // as is.
        return mixedRepository.downloadPdf(dataType)
    }

    override suspend fun fetchGoalDetailById(goalId: String): OCResult<GoalDetailData>? {
        // The lookup by id goes through startGoalWithoutAssessment, not getGoalDetailData.
        return mixedRepository.startGoalWithoutAssessment(goalId)
    }

}
