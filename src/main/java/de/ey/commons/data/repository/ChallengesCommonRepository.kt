/*
 * Declares suspend calls for challenge data. Bonus transfer and its eligibility come back as
 * nullable responses. The challenges overview for a ChallengeType, completed challenges and
 * completed goals come wrapped in OCResult.
 */
package de.ey.commons.data.repository

import de.ey.commons.data.model.BonusTransferEligibilityResponse
import de.ey.commons.data.model.BonusTransferResponse
import de.ey.commons.data.model.ChallengeType
import de.ey.commons.data.model.ChallengesOverviewEntity
import de.ey.commons.data.model.CompletedChallengesResponse
import de.ey.commons.data.model.GoalSummary
import de.ey.opencontract.module.network.core.OCResult

interface ChallengesCommonRepository {
    /**
     * The two bonus-transfer calls return null instead of an OCResult, so callers must null-check
     * them.
     */
    suspend fun getBonusTransfer(): BonusTransferResponse?
    suspend fun getChallengesOverview(type : ChallengeType) : OCResult<ChallengesOverviewEntity>
    suspend fun getCompletedChallenges() : OCResult<CompletedChallengesResponse>
    suspend fun getCompletedGoals(): OCResult<List<GoalSummary>>
    suspend fun getBonusTransferEligibility(): BonusTransferEligibilityResponse?
}
