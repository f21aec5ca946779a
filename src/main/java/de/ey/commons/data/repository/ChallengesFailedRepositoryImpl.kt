/*
 * Implements the failed-challenge contract over two stores. The configuration manager holds the
 * last seen failed activity id and the training-plan flag. The master-data manager supplies login
 * state, consents and the user's last failed training. saveActivityId compares the stored id with
 * the current one and passes the new id on to be saved, and the detail URL is built from the same
 * last failed training.
 */
package de.ey.commons.data.repository

import de.ey.commons.models.UserTransactions
import de.ey.commons.utils.ChallengeInfoType
import de.ey.commons.utils.getStoredUserTransactions
import de.ey.commons.utils.ifUserHasGivenConsents
import de.ey.commons.utils.isLoggedInStored
import de.ey.opencontract.module.configuration.OCConfigurationManager
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl

class ChallengesFailedRepositoryImpl(
    configurationManager: OCConfigurationManager,
    private val masterDataManager: OCMasterDataManagerImpl,
):ChallengesFailedRepository {

    private val configurationManager: OCConfigurationManager = configurationManager

    override fun isSportsChallengeEnabled(): Boolean = hasSportsPlugin()

    /**
     * Reads as false when the stored value is missing or not a Boolean.
     */
    override suspend fun getConfigForTrainingPlanSelected()  = configurationManager.getConfigFromStore(IS_TRAINING_PLAN_SELECTED) as? Boolean ?:false

    override suspend fun saveFailedActivity(failedActivity : String): Any? {
       // The value is written only for a logged-in user; otherwise Unit is returned and nothing is
       // stored.
       return  if (masterDataManager.isLoggedInStored()){
            configurationManager.saveConfigToStore(failedActivity,FAILED_ACTIVITY)
        } else{
            Unit
        }
    }

    /** Stores the last failed activity id if it differs from the stored one; returns whether it changed. */
    override suspend fun saveActivityId(): Boolean {
        val failedActivity = getFailedActivityFromConfig()
        val lastFailedTraining = getLastFailedTraining().activityId
        // When the ids differ, the new id goes to saveFailedActivity and true is returned; equal
        // ids return false without a write.
        return  if (lastFailedTraining != failedActivity){
            saveFailedActivity(lastFailedTraining)
            return true
        }else{
            return false
        }
    }

    override suspend fun getFailedActivityFromConfig(): String  = configurationManager.getConfigFromStore(FAILED_ACTIVITY) as? String ?:""

    override suspend fun saveTrainingPlanSelected(isTrainingPlanSelected: Boolean) {
        // Skipped silently when no user is logged in.
        if (masterDataManager.isLoggedInStored()) {
            configurationManager.saveConfigToStore(isTrainingPlanSelected, IS_TRAINING_PLAN_SELECTED)
        }
    }

    override fun getChallengeDetailUrl(): String {
        val lastFailedtraining = getLastFailedTraining()
        // With goalId 5, challengeId 7, challengeDbId 3 and goalType g, this gives
        // challenge/challenge_detail?goal_id=5&challenge_id=7&db_id=3&goal_type=g; the values are
        // inserted without URL encoding.
        return "${CHALLENGE_DETAILS}?goal_id=${lastFailedtraining.goalId}&challenge_id=${lastFailedtraining.challengeId}&db_id=${lastFailedtraining.challengeDbId}&goal_type=${lastFailedtraining.goalType}"
    }

    override fun getChallengeInfoUrl(challengeInfoType: ChallengeInfoType): String {
        return "${CHALLENGE_INFO}$challengeInfoType/null"
    }

    override fun getLastFailedTraining(): UserTransactions.LastFailedTraining  = masterDataManager.getStoredUserTransactions().lastFailedTraining

    /**
     * isSportsChallengeEnabled delegates here, so both report whether the user has given this
     * consent.
     */
    override fun hasSportsPlugin(): Boolean = masterDataManager.ifUserHasGivenConsents("de.quadetia.pro.challenge.sports")
    companion object{
        private const val FAILED_ACTIVITY = "key_failed_activity"
        private const val IS_TRAINING_PLAN_SELECTED = "key_is_training_plan_selected"
        private const val CHALLENGE_DETAILS = "challenge/challenge_detail"
        private const val CHALLENGE_INFO = "challenge/info/"
    }
}
