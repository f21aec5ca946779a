package de.ey.commons.models

import de.ey.commons.data.model.Notification
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so any key may be missing from the payload, and a missing key
 * decodes to null.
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
     * Entries of videoConsultations may be null themselves, not just the list.
     */
    @Serializable
    data class Active(
        val goals: List<Goal>? = null,
        val kompas: List<Kompas>? = null,
        val videoConsultations: List<VideoConsultation?>? = null
    ) {
        /**
         * A missing key yields "" or 0, but an explicit JSON null still yields null, so callers
         * must handle both. A missing activeChallenges gives an empty list; a JSON null there
         * fails decoding under default Json settings.
         */
        @Serializable
        data class Goal(
            val challengeType: String? = "",
            val completedDate: String? = "",
            val currentProgress: Int? = 0,
            val description: String? = "",
            val goalID: String? = "",
            val goalDbId: String? = "",
            val goalState: String? = "",
            val imageUrl: String? = "",
            val numberOfPoints: String? = "",
            val pillLeftImage: String? = "",
            val pillLeftTitle: String? = "",
            val pillRightImage: String? = "",
            val pillRightTitle: String? = "",
            val progressBarTitle: String? = "",
            val statusPillText: String? = "",
            val title: String? = "",
            val totalProgress: Int? = 0,
            val activeChallenges : List<ActiveChallenges> = emptyList(),
        )
    }

}
