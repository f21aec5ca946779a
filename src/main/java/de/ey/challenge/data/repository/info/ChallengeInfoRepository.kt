package de.ey.challenge.data.repository.info

import de.ey.challenge.info.model.ChallengeInfoModel
import de.ey.commons.utils.ChallengeInfoType

/**
 * Interface defining the contract for challenge info repository operations.
 */
internal interface ChallengeInfoRepository {
    /**
     * Retrieves challenge information from plugin configuration based on the specified type.
     *
     * @param type The type of information to retrieve
     * @return ChallengeInfoModel containing the requested information
     */
    fun getChallengeInfo(type: ChallengeInfoType): ChallengeInfoModel

    /**
     * Saves ChallengeInfoModel in static variable.
     *
     * @param model Challenge info model.
     */
    fun saveChallengeInfo(model: ChallengeInfoModel)

    /**
     * Gets cached ChallengeInfoModel
     */
    fun getCachedChallengeInfo(): ChallengeInfoModel?
}
