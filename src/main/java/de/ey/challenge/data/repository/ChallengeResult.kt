package de.ey.challenge.data.repository

import de.ey.challenge.challengedetail.model.ChallengeDetailsData
import de.ey.challenge.challengedetail.model.ChallengeResetResponse
import de.ey.opencontract.module.network.core.OCResult

/**
 * Sealed class representing the result of a challenge operation.
 * It can either be a reset or restart operation, each returning a result
 * of the corresponding data type.
 */
sealed class ChallengeResult {
    /**
     * Keeps the whole OCResult, so a failed reset reaches callers with its status code.
     */
    data class Reset(
        val dataChallengeReset: OCResult<ChallengeResetResponse>,
    ) : ChallengeResult()

    /**
     * Carries the refreshed challenge details, or the failure.
     */
    data class Restart(
        val dataChallengeDetail: OCResult<ChallengeDetailsData>,
    ) : ChallengeResult()
}
