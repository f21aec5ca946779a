package de.ey.challenge.data.repository

import de.ey.challenge.challengedetail.viewmodel.Thumbnail
import de.ey.opencontract.module.configuration.OCConfigurationManager
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.module.network.core.OCNetworkManager
import de.ey.opencontract.utilities.PluginConfigManager
import kotlinx.serialization.Serializable

/**
 * Implementation of [ChallengeRepository].
 */

class ChallengeRepositoryMixedImpl(
    val networkManager: OCNetworkManager,
    val configurationManager: OCConfigurationManager,
    val pluginConfigManager: PluginConfigManager,
    val masterDataManager: OCMasterDataManagerImpl
) : ChallengeRepository {
    companion object {
        /**
         * Shared by every repository instance. Reading it before anything assigns it throws
         * UninitializedPropertyAccessException.
         */
        lateinit var thumbnails: List<Thumbnail>
    }

    // Both fields are required when serialized; the convenience constructor always sends user level "LOW".
    @Serializable
    data class StartGoalUserData(
        val userLevel: String,
        val healthGoalId: String,
    ) {
        constructor(healthGoalId: String) : this("LOW", healthGoalId)
    }

    // Both fields are required when serialized; the convenience constructor sends an empty user level.
    @Serializable
    data class StartGoalWithoutAssessmentData(
        val healthGoalId: String,
        val userLevel: String,
    ) {
        /**
         * Here healthGoalId comes first, unlike StartGoalUserData, so a positional two-string call
         * with the same order fills different fields in each class.
         */
        constructor(healthGoalId: String) : this(healthGoalId, "")
    }

}
