package de.ey.commons.models

import de.ey.commons.data.model.Notification
import kotlinx.serialization.Serializable

/**
 * A missing "active" key decodes as an empty Active rather than null, so its lists can be read
 * without first checking active itself. An explicit null in the JSON still yields null.
 */
@Serializable
class UserTransactionsResponse(
    val active: Active? = Active(),
    val appointments: Appointments? = null,
    val consents: List<Consent>? = null,
    val favourites: Favourites? = null,
    val healthHistory: List<HealthHistory>? = null,
    val summary: String? = null,
    val adobeTrackingEnabled: Boolean? = null,
    val enabled: Boolean? = null,
    val lastFailedTraining: LastFailedTraining? = null,
    val notifications: List<Notification>? = null,
) {
    /**
     * videoConsultations may hold null entries, so each element needs its own null check.
     */
    @Serializable
    class Active(
        val goals: List<Goal>? = null,
        val kompas: List<Kompas>? = null,
        val videoConsultations: List<VideoConsultation?>? = null
    ) {
        @Serializable
        class Goals(
            val cmsId: String? = null,
            val currentValue: String? = null,
            val id: String? = null,
            val state: String? = null,
            val targetValue: String? = null,
            val title: String? = null
        )

        /**
         * Absent keys become "" here, but an explicit JSON null stays null. The exception is
         * remotePhotoFilePath, which is non-null and so can never hold null.
         */
        @Serializable
        class Goal(
            val category: String? = "",
            val currentTargetProgressValue: String? = "",
            val customId: String? = "",
            val customUnit: String? = "",
            val customValueUnit: String? = "",
            val expiresOn: String? = "",
            val grpId: String? = "",
            val id: String? = "",
            val lastModifiedDate: String? = "",
            val recommendedPeriod: String? = "",
            val shareId: String? = "",
            val startedOn: String? = "",
            val status: String? = "",
            val targetValueType: String? = "",
            val targetValue: String? = "",
            val id_mobile: String? = "",
            val remotePhotoFilePath: String = "",
            val currentTargetProgress: String? = "",
            val textLabel: String? = ""
        )

        /**
         * gender is the only field without a default, so decoding fails with a missing-field error
         * when a consultation lacks it. Other absent keys fall back to their defaults.
         */
        @Serializable
        data class VideoConsultation(
            val doctor: String? = "",
            val id: String = "",
            val doctorName: String = "",
            val speciality: String = "",
            val deeplink: String = "",
            val date: String = "",
            val status: String = "",
            val gender: String,
            val cancelURL: String = "",
            val displayDateText: String = "",
            val numberOfPhotosUploaded: String = "",
            val imageUploadURL: String? = ""
        )

        @Serializable
        class Kompas(
            val id: String? = "",
            val kompasId: String? = "",
            val content: String? = "",
            val state: String? = "",
            val title: String? = "",
            val buttonName: String? = "",
            val buttonUrl: String? = "",
        )
    }

    @Serializable
    data class ActiveChallenges(
        val cmsId: String? = null,
        val dbId: String? = null,
        val state: String? = null,
        val title: String? = null
    )

}
