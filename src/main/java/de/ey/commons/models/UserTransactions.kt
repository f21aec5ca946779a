/*
 * Describes a user's transaction snapshot as a tree of kotlinx-serializable data classes: active
 * goals, compass cards and video consultations, booked appointments, favourite doctors by
 * speciality, health history, consents and the last failed training. Every property has a default,
 * so a decoder fills absent keys with empty strings, zero, false, empty lists or fresh nested
 * instances instead of failing. The nested types hold no logic and share no state; they are plain
 * value holders that follow the data-class rules for equality and copying.
 */
package de.ey.commons.models

import de.ey.commons.data.model.Notification
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The three sections active, appointments and favourites are nullable but default to empty
 * instances, so an absent key yields an object while an explicit JSON null yields null; the JSON
 * key consents is read into pluginWithConsents through the SerialName annotation.
 */
@Serializable
data class UserTransactions(
    val active: Active? = Active(),
    val appointments: Appointments? = Appointments(),
    val favourites: Favourites? = Favourites(),
    val healthHistory: List<UserDomainHistoryModel> = arrayListOf(),
    val userid: String = "",
    @SerialName("consents")
    val pluginWithConsents: List<PluginWithConsents> = listOf(),
    val adobeTrackingEnabled: Boolean = false,
    val isMyDataConsentGiven: Boolean = false,
    val lastFailedTraining: LastFailedTraining = LastFailedTraining(),
    val pushConsents: List<Notification>? = listOf()
) {
    @Serializable
    data class Active(
        val goal: List<Goal> = listOf(),
        val kompass: List<Kompas> = listOf(),
        val videoConsultation: List<VideoConsultation> = listOf()
    ) {
        /**
         * Progress is held as the Int values currentProgress and totalProgress, while
         * numberOfPoints stays a String; a goal decoded from an empty object reads as 0 of 0.
         */
        @Serializable
        data class Goal(
            val challengeType: String = "",
            val completedDate: String = "",
            val currentProgress: Int = 0,
            val description: String = "",
            val goalID: String = "",
            val goalDbId: String = "",
            val goalState: String = "",
            val imageUrl: String = "",
            val numberOfPoints: String = "",
            val pillLeftImage: String = "",
            val pillLeftTitle: String = "",
            val pillRightImage: String = "",
            val pillRightTitle: String = "",
            val progressBarTitle: String = "",
            val statusPillText: String = "",
            val title: String = "",
            val totalProgress: Int = 0,
            val activeChallenges: List<ActiveChallenges> = listOf()
        )

        @Serializable
        data class Kompas(
            val cardDescription: String = "",
            val cardTitle: String = "",
            val cardid: String = "",
            val iterationtype: String = "",
            val iterationvalue: String = "",
            val status: String = "",
            val year: String = ""
        )

        /**
         * This type is distinct from Appointments.VideoConsultation despite sharing its simple
         * name; it adds dateString, imageURL, timeString and doctor, so outside code must qualify
         * which nested type it means.
         */
        @Serializable
        data class VideoConsultation(
            val dateString: String = "",
            val imageURL: String = "",
            val timeString: String = "",
            val deeplink: String = "",
            val doctor: String = "",
            val id: String = "",
            val speciality: String = "",
            val status: String = "",
            val date: String = "",
            val doctorName: String = "",
            val gender: String = "",
            val cancelURL: String = "",
            val displayDateText: String = "",
            val numberOfPhotosUploaded: String = "",
            val imageUploadURL: String = ""
        )
    }

    @Serializable
    data class Appointments(
        val videoConsultations: List<VideoConsultation> = listOf()
    ) {
        /**
         * This type has the same fields as Active.VideoConsultation minus those four; because it
         * is a separate type, values never convert between the two automatically.
         */
        @Serializable
        data class VideoConsultation(
            val date: String = "",
            val deeplink: String = "",
            val doctorName: String = "",
            val id: String = "",
            val speciality: String = "",
            val status: String = "",
            val gender: String = "",
            val cancelURL: String = "",
            val displayDateText: String = "",
            val numberOfPhotosUploaded: String = "",
            val imageUploadURL: String = ""
        )
    }

    @Serializable
    data class Consent(
        val consentVersion: String = "",
        val contentVersion: String = "",
        val pluginId: String = ""
    )

    @Serializable
    data class Favourites(
        val myDoctors: MyDoctors = MyDoctors()
    ) {
        @Serializable
        data class MyDoctors(
            val specialities: List<Speciality> = listOf()
        ) {
            /**
             * Here doctors is a var while every other field is a val, so reassigning it changes
             * equals and hashCode of an instance already stored in a hash set or used as a map
             * key.
             */
            @Serializable
            data class Speciality(
                var doctors: List<Doctor> = listOf(),
                val speciality: String = ""
            ) {
                @Serializable
                data class Doctor(
                    val address: String = "",
                    val closeHours: String = "",
                    val id: String = "",
                    val name: String = "",
                    val state: String = ""
                )
            }
        }
    }

    /**
     * With no data, goalType falls back to GoalType.Sports and all identifiers are empty strings,
     * so the default instance pairs empty ids with that goal type.
     */
    @Serializable
    data class LastFailedTraining(
        val goalId: String = "",
        val challengeDbId: String = "",
        val challengeId: String = "",
        val challengeTitle: String = "",
        val activityId: String = "",
        val goalType: GoalType = GoalType.Sports
    )
}
