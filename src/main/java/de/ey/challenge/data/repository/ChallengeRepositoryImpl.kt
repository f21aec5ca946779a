package de.ey.challenge.data.repository

import de.ey.challenge.assesment.result.viewmodel.AssessmentResultModel
import de.ey.challenge.challengedetail.model.ChallengeDetailsData
import de.ey.challenge.challengedetail.model.UUIDData
import de.ey.challenge.challengedetail.model.ValidateKomootVoucherResponse
import de.ey.challenge.challengedetail.viewmodel.Thumbnail
import de.ey.challenge.configurations.ChallengeResetRestartTypes
import de.ey.challenge.configurations.GoalListingTypes
import de.ey.challenge.data.model.response.AvailabilityData
import de.ey.challenge.infoscreen.viewmodel.OverviewInfoConfig
import de.ey.challenge.infoscreen.viewmodel.OverviewInfoType
import de.ey.challenge.overview.model.mixedgoals.MixedGoalsGoalListingData
import de.ey.opencontract.module.network.core.OCResult
import java.io.Serializable
import javax.inject.Inject
import unnamed.GoalDetailData

/**
 * Pure delegate: every member forwards to ChallengeRepositoryMixedImpl with the same arguments and
 * returns its result unchanged. No caching, locking or error mapping happens in this class, so
 * nulls and failures come straight from the mixed implementation. A new interface method has to be
 * added both here and there.
 */
class ChallengeRepositoryImpl @Inject constructor(
    private val mixedRepository: ChallengeRepositoryMixedImpl
): ChallengeRepository{

    /**
     * Three of the four arguments are Strings. The positional order must match the mixed method
     * exactly, because swapping uuid and goalId would still compile.
     */
    override suspend fun fetchChallengeDetails(uuid: String, firstname: String, goalId: String, listingType: GoalListingTypes): OCResult<ChallengeDetailsData>? {
        return mixedRepository.fetchChallengeDetails(uuid, firstname,goalId,listingType)
    }

    override suspend fun fetchGoalDetail(goalId: String, goalName: String, listingType: GoalListingTypes): OCResult<GoalDetailData>? {
        return mixedRepository.fetchGoalDetail(goalId, goalName, listingType)
    }

    override suspend fun loadGoalDetail(goalId: String, goalName: String, listingType: GoalListingTypes): OCResult<GoalDetailData>? {
        return mixedRepository.loadGoalDetail(goalId, goalName, listingType)
    }

    override suspend fun fetchGoalDetailByCode(
        code: String,
        listingType: GoalListingTypes
    ): OCResult<GoalDetailData>? {
        return mixedRepository.fetchGoalDetailByCode(code, listingType)
    }

    override suspend fun fetchMixedGoals(): OCResult<MixedGoalsGoalListingData> {
        return mixedRepository.fetchMixedGoals()
    }

    override suspend fun fetchUuid(): OCResult<UUIDData> {
        return mixedRepository.fetchUuid()
    }

    /**
     * Here goalId comes before uuid, while fetchChallengeDetails takes uuid first. Keep the order
     * the mixed method declares, since swapped Strings are not caught.
     */
    override suspend fun restartChallenge(goalId: String, uuid: String, firstname: String, resetRestartType: ChallengeResetRestartTypes, listingType: GoalListingTypes): OCResult<ChallengeResult>? {
        return mixedRepository.restartChallenge(goalId, uuid, firstname, resetRestartType, listingType)
    }

    override suspend fun clearCache() {
        mixedRepository.clearCache()
    }

    override fun getOverviewInfoConfig(overviewInfoType: OverviewInfoType): OverviewInfoConfig {
        return mixedRepository.getOverviewInfoConfig(overviewInfoType)
    }

    override suspend fun loadChallengeDetails(uuid: String, firstName: String, goalId: String, listingType: GoalListingTypes): OCResult<ChallengeDetailsData>? {
        return mixedRepository.loadChallengeDetails(uuid, firstName, goalId, listingType)
    }

    override suspend fun resolveAssessmentGoal(result: AssessmentResultModel): GoalDetailData? {
        return mixedRepository.resolveAssessmentGoal(result)
    }

    override suspend fun getAvailability(): OCResult<AvailabilityData> {
        return mixedRepository.getAvailability()
    }

    override suspend fun fetchGoalDetailByType(
        goalDetailsType: String,
        listingType: GoalListingTypes
    ): OCResult<GoalDetailData>? = mixedRepository.fetchGoalDetailByType(goalDetailsType,listingType)

    override suspend fun findSerializedData(dataType: String): Serializable? {
        return mixedRepository.findSerializedData(dataType)
    }

    override fun getThumbnails(): List<Thumbnail> {
        return mixedRepository.getThumbnails()
    }

    /**
     * The list is passed on as given, with no copy made in this class. Later changes the caller
     * makes to the same ArrayList are not isolated by this layer.
     */
    override fun setThumbnails(thumbnails: ArrayList<Thumbnail>) {
        mixedRepository.setThumbnails(thumbnails)
    }

    override suspend fun fetchGoalDetailById(goalId: String): OCResult<GoalDetailData>? {
        return mixedRepository.fetchGoalDetailById(goalId)
    }

    override suspend fun fetchChallengeDetailsWithVoucher(
        uuid: String,
        firstname: String,
        goalId: String,
        goalName: String,
        voucherCode: String,
        listingType: GoalListingTypes
    ): OCResult<ChallengeDetailsData>? {
        // Five of the six parameters are Strings, so a positional mix-up, for example voucherCode
        // and goalName, compiles silently.
        return mixedRepository.fetchChallengeDetailsWithVoucher(
            uuid,
            firstname,
            goalId,
            goalName,
            voucherCode,
            listingType
        )
    }

    /**
     * Non-suspending and synchronous, unlike getAvailability, which suspends and wraps its answer
     * in OCResult.
     */
    override fun isAvailable(): Boolean = mixedRepository.isAvailable()

    override suspend fun validateKomootVoucher(): OCResult<ValidateKomootVoucherResponse>? {
        return mixedRepository.validateKomootVoucher()
    }

    override fun hasChallenge(goalId: String): Boolean {
        return mixedRepository.hasChallenge(goalId)
    }
}
