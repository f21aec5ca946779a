/*
 * Declares the contract for the failed sports-challenge flow: the consent check, the stored
 * failed-activity id and training-plan flag, the last failed training, and the routes built for
 * the challenge detail and info screens.
 */
package de.ey.commons.data.repository

import de.ey.commons.models.UserTransactions
import de.ey.commons.utils.ChallengeInfoType

interface ChallengesFailedRepository {

    fun isSportsChallengeEnabled(): Boolean
    suspend fun getConfigForTrainingPlanSelected(): Boolean
    /**
     * Returns Any?, so callers cannot tell from the type whether anything was stored.
     */
    suspend fun saveFailedActivity(failedActivity : String): Any?
    suspend fun saveActivityId() : Boolean
    suspend fun saveTrainingPlanSelected(isTrainingPlanSelected : Boolean)
    suspend fun getFailedActivityFromConfig(): String
    fun getChallengeDetailUrl() : String
    fun getChallengeInfoUrl(challengeInfoType: ChallengeInfoType): String
    fun getLastFailedTraining() : UserTransactions.LastFailedTraining
    fun hasSportsPlugin() : Boolean

}
