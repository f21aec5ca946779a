package de.ey.commons.models

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a response missing any key still decodes.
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
    val lastFailedTraining: LastFailedTraining? = null
) {
    /**
     * The videoConsultations list may contain null entries.
     */
    @Serializable
    data class Active(
        val goals: List<Goal>? = null,
        val kompas: List<Kompas>? = null,
        val videoConsultations: List<VideoConsultation?>? = null,
    ) {
        /**
         * Absent keys decode to an empty string, but an explicit JSON null still gives null, so
         * readers must handle both.
         */
        @Serializable
        data class Kompas(
            val cardDescription: String? = "",
            val cardTitle: String? = "",
            val cardid: String? = "",
            val iterationtype: String? = "",
            val iterationvalue: String? = "",
            val status: String? = "",
            val year: String? = ""
        )
    }

}
