/*
 * Serializable top-level model that groups the challenge info sections, each decoded through its
 * own serializable type.
 */
package de.ey.challenge.data.model.response.info

import kotlinx.serialization.Serializable

/**
 * Every section is nullable, so callers must handle a null for any block the payload sends as
 * null.
 */
@Serializable
data class ChallengeInfoConfigResponse(
    val bonusInformation: BonusInformationConfigResponse?,
    val informationRules: InformationRulesConfigResponse?,
    val goalsInformation: GoalsInformationConfigResponse?,
    val informationAndSources: InformationAndSourcesConfigResponse?,
    val mindshinePartnerInfo: MindshinePartnerInfoConfigResponse?,
    val mentalHealthGoalRules: MentalHealthGoalRules?,
    val healthTrackerWearableNeeded: HealthTrackerWearableNeeded?,
    val healthTrackerWearableNotNeeded: HealthTrackerWearableNotNeeded?,
    val failedActivityInformationPage: FailedActivityInformationPage?,
)
