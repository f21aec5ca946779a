package de.ey.commons.models

import de.ey.commons.data.model.Notification
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so kotlinx.serialization decodes a payload that omits any of
 * these keys without a missing-field error. Callers must treat each section as possibly absent.
 */
@Serializable
data class UserTransactionsResponse(
    val active: Active? = null,
    val appointments: Appointments? = null,
    val consents: List<Consent>? = null,
    val favourites: Favourites? = null,
    val healthHistory: List<HealthHistory>? = null,
    val summary: String? = null,
    val adobeTrackingEnabled: Boolean? = null,
    val enabled: Boolean? = null,
    val lastFailedTraining: LastFailedTraining? = null,
    val notifications: List<Notification>? = null
) {
    /**
     * type is the only non-nullable field here: a missing key decodes to "", but an explicit JSON
     * null fails unless the Json instance coerces input values. deepLink and deeplink bind to
     * separate, case-sensitive keys, so each is filled only from its own spelling.
     */
    @Serializable
    data class HealthHistory(
        val date: String? = null,
        val deepLink: String? = null,
        val description: String? = null,
        val id: String? = null,
        val type: String = "",
        val tenant: String? = null,
        val userId: String? = null,
        val pluginId: String? = null,
        val title: String? = null,
        val rawContent: String? = null,
        val jsonContent: JsonContentResponse? = null,
        val isActive: Boolean? = null,
        val deeplink: String? = null,
        val source: String? = null,
        val consultationDate: String? = null,
        val treatingSpecialist: String? = null,
        val specialization: String? = null,
        val goalID: String? = null,
        val isAnyDeviceRequiredChallengeActive: Boolean? = null,
        val tags: List<Tag>? = null,
        val goalDbID: String? = null,
        val goalType: String? = null,
        val imageUrl: String? = null,
        val pillLeftTitle: String? = null,
        val pillLeftImage: String? = null,
        val pillRightTitle: String? = null,
        val pillRightImage: String? = null,
        val completedDate: String? = null,
        val currentProgress: Int? = null,
        val totalProgress: Int? = null,
        val progressBarTitle: String? = null,
        val statusPillText: String? = null,
        val goalState: String? = null,
        val numberOfPoints: Int? = null,
        val faqLink: String? = null,
        val partnerImage: String? = null,
        val remainingDays: Int? = null,
        val headerImage: HeaderImage? = null,
        val teaserText: String? = null,
        val footerInfo: List<FooterInfo>? = null,
        val partnerInfo: PartnerInfo? = null
    )

}
