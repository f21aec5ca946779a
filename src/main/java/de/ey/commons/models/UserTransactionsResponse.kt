package de.ey.commons.models

import de.ey.commons.data.model.Notification
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so a body missing any key still decodes. The types are nullable, so
 * an explicit JSON null is kept as null instead of the default.
 */
@Serializable
data class UserTransactionsResponse(
    @SerialName("active")
    val active: Active? = Active(),
    @SerialName("appointments")
    val appointments: Appointments? = Appointments(),
    @SerialName("consents")
    val consents: List<Consent?>? = emptyList(),
    @SerialName("favourites")
    val favourites: Favourites? = Favourites(),
    @SerialName("healthHistory")
    val healthHistory: List<HealthHistory?>? = emptyList(),
    @SerialName("userid")
    val userid: String? = "",
    @SerialName("adobeTrackingEnabled")
    val adobeTrackingEnabled: Boolean? = false,
    @SerialName("isMyDataConsentGiven")
    val isMyDataConsentGiven: Boolean? = false,
    @SerialName("lastFailedTraining")
    val lastFailedTraining: LastFailedTraining? = LastFailedTraining(),
    @SerialName("pushConsents")
    val pushConsents: List<Notification>? = emptyList(),
) {
    /**
     * Missing lists decode as empty, but null lists stay null, so callers still need null checks.
     */
    @Serializable
    data class Active(
        @SerialName("goal")
        val goal: List<Goal>? = emptyList(),
        @SerialName("kompass")
        val kompass: List<Kompas>? = emptyList(),
        @SerialName("videoConsultation")
        val videoConsultation: List<VideoConsultation?>? = emptyList(),
    )
}
