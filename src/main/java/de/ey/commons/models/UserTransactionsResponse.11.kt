package de.ey.commons.models

import kotlinx.serialization.Serializable

/**
 * No property has a default, so every key must be present when decoding; a null value is accepted,
 * a missing key is not.
 */
@Suppress("unused")
@Serializable
data class UserTransactionsResponse(
    val active: Active?,
    val appointments: Appointments?,
    val consents: List<Consent>?,
    val favourites: Favourites?,
    val healthHistory: List<HealthHistory>?,
    val summary: String?,
    val adobeTrackingEnabled: Boolean?,
    val enabled: Boolean?,
    val lastFailedTraining: LastFailedTraining?
) {

    /**
     * Every field defaults to null, so even an empty object decodes.
     */
    @Serializable
    data class LastFailedTraining(
        val goalId: String? = null,
        val challengeDbId: String? = null,
        val challengeId: String? = null,
        val challengeTitle: String? = null,
        val activityId: String? = null,
        val goalType: GoalType? = null
    )

    @Serializable
    data class HealthHistory(
        val action: String?,
        val media: String?,
        val mediaDeepLink: String?,
        val modifiedDateTime: String?,
        val smartdevice: String?,
        val tooltip: String?
    )

    @Serializable
    data class Environment(
        val display: String?,
        val icon: String?,
        val id: Int?,
        val replaceOnly: Boolean?
    )

    /**
     * An absent key decodes to an empty string or list, but an explicit JSON null still gives
     * null, so readers must handle both.
     */
    @Serializable
    data class SymptomResponse(
        val title: String? = "",
        val type: String? = "",
        val description: String? = "",
        val footer: String? = "",
        val code: List<String>? = emptyList()
    )

    @Serializable
    data class LifestyleScore(
        val currentDeviation: Int?,
        val historicDeviation: Int?,
        val id: Int?,
        val score: Int?,
        val scoreString: String?
    )

    @Serializable
    data class PredictionString(
        val extendedPredictionString: String?,
        val pid: Int?,
        val predictionMediumDescription: String?,
        val predictionPrimaryDescription: String?,
        val predictionString: String?,
        val predictionTertiaryDescription: String?
    )

    /**
     * Same fields as Environment, yet a separate type; converting between them needs an explicit
     * copy.
     */
    @Serializable
    data class PreviousEnvironment(
        val display: String?,
        val icon: String?,
        val id: Int?,
        val replaceOnly: Boolean?
    )

    // The first four fields are required when decoding; only group is optional.
    @Serializable
    data class Tag(
        val label: String?,
        val iconUrl: String?,
        val altText: String?,
        val bgColor: String?,
        val group: String? = null
    )
}
