/*
 * Defines the JSON shape of one user's data as kotlinx.serialization decodes it: active goals,
 * compass cards and video consultations, appointments, consents, favourite doctors, health
 * history, a last failed training, notification lists and a few flags. Decoding runs top down, and
 * each nested object or array element is decoded into the matching nested class. Properties with
 * defaults may be missing from the JSON. Properties without defaults must be present, or decoding
 * throws. A JSON null is accepted only where the Kotlin type is nullable.
 */
package de.ey.commons.models

import de.ey.commons.data.model.Notification
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Most properties default to an empty object or an empty list, so a missing key still gives a
 * usable value. Because the types are nullable, an explicit JSON null still decodes to null.
 * summary, enabled, isLatestExercisesEnabled, sendSmsReminders and notifications default to null,
 * so a missing key can be told apart from false or an empty list.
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
    @SerialName("summary")
    val summary: String? = null,
    @SerialName("enabled")
    val enabled: Boolean? = null,
    @SerialName("isLatestExercisesEnabled")
    val isLatestExercisesEnabled: Boolean? = null,
    @SerialName("sendSmsReminders")
    val sendSmsReminders: Boolean? = null,
    @SerialName("notifications")
    val notifications: List<Notification>? = null,
) {
    /**
     * goal and kompass hold non-null elements, so a null inside those arrays fails decoding, while
     * videoConsultation accepts null entries. All three lists default to empty when their key is
     * absent.
     */
    @Serializable
    data class Active(
        @SerialName("goal")
        val goal: List<Goal>? = emptyList(),
        @SerialName("kompass")
        val kompass: List<Kompas>? = emptyList(),
        @SerialName("videoConsultation")
        val videoConsultation: List<VideoConsultation?>? = emptyList(),
    ) {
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

        /**
         * Goal as the older goal service reports it; every field defaults to null.
         */
        @Serializable
        data class Goals(
            val cmsId: String? = null,
            val currentValue: String? = null,
            val id: String? = null,
            val state: String? = null,
            val targetValue: String? = null,
            val title: String? = null
        )

        /**
         * Each field defaults to an empty string, so {} decodes to a card with all fields blank.
         * The lowercase keys cardid, iterationtype and iterationvalue must match the JSON exactly.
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

        /**
         * gender has no default, so a consultation without it fails to decode.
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
    }

    /**
     * videoConsultations defaults to an empty list and may contain null entries.
     */
    @Serializable
    data class Appointments(
        @SerialName("videoConsultations")
        val videoConsultations: List<VideoConsultation?>? = listOf()
    ) {
        /**
         * This is a separate type from Active.VideoConsultation even though it has the same name,
         * and here gender defaults to an empty string. Every field has a default, so {} decodes.
         * doctorName, gender, cancelURL, displayDateText and numberOfPhotosUploaded are
         * non-nullable, so a JSON null in any of them fails, unlike date or deeplink.
         */
        @Serializable
        data class VideoConsultation(
            @SerialName("date")
            val date: String? = "",
            @SerialName("deeplink")
            val deeplink: String? = "",
            @SerialName("doctor")
            val doctor: String? = "",
            @SerialName("id")
            val id: String? = "",
            @SerialName("speciality")
            val speciality: String? = "",
            @SerialName("status")
            val status: String? = "",
            @SerialName("doctorName")
            val doctorName: String = "",
            @SerialName("gender")
            val gender: String = "",
            @SerialName("cancelURL")
            val cancelURL: String = "",
            @SerialName("displayDateText")
            val displayDateText: String = "",
            @SerialName("numberOfPhotosUploaded")
            val numberOfPhotosUploaded: String = "",
            @SerialName("imageUploadURL")
            val imageUploadURL: String? = "",
        )
    }

    /**
     * All three version and plugin fields default to an empty string, so a consent missing a key
     * still decodes.
     */
    @Serializable
    data class Consent(
        val consentVersion: String? = "",
        val contentVersion: String? = "",
        val pluginId: String? = "",
    )

    /**
     * Favourite doctors are nested three levels deep, and each level defaults to an empty value.
     * For example, "favourites": {} decodes to myDoctors holding an empty specialities list rather
     * than null.
     */
    @Serializable
    data class Favourites(
        val myDoctors: MyDoctors? = MyDoctors()
    ) {
        /**
         * specialities defaults to an empty list. Its elements are non-null, so a null entry fails
         * decoding.
         */
        @Serializable
        data class MyDoctors(
            val specialities: List<Speciality>? = listOf()
        ) {
            /**
             * Groups the favourite doctors under one speciality label. doctors defaults to an
             * empty list.
             */
            @Serializable
            data class Speciality(
                val doctors: List<Doctor>? = listOf(),
                val speciality: String? = ""
            ) {
                /**
                 * All doctor fields are nullable strings that default to an empty string.
                 */
                @Serializable
                data class Doctor(
                    val address: String? = "",
                    val closeHours: String? = "",
                    val id: String? = "",
                    val name: String? = "",
                    val state: String? = ""
                )
            }
        }
    }

    /**
     * One entry of the user's health history (symptom checks, consultations, goals); every field
     * defaults, so any key may be missing.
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

    /**
     * None of the three URLs has a default, so with the default Json configuration each key must
     * be present, although its value may be null.
     */
    @Serializable
    data class HeaderImage(
        val largeUrl: String?,
        val smallUrl: String?,
        val thinUrl: String?,
    )

    /**
     * Holds the parsed content of a health history entry. symptom may contain null elements and
     * defaults to an empty list.
     */
    @Serializable
    data class JsonContentResponse(
        val date: String? = "",
        val symptom: List<SymptomResponse?>? = emptyList(),
    )

    /**
     * code defaults to an empty list, and its elements must be non-null strings.
     */
    @Serializable
    data class SymptomResponse(
        val title: String? = "",
        val type: String? = "",
        val description: String? = "",
        val footer: String? = "",
        val code: List<String>? = emptyList()
    )

    /**
     * label, iconUrl, altText and bgColor have no defaults and must appear in every tag. group may
     * be left out and then stays null.
     */
    @Serializable
    data class Tag(
        val label: String?,
        val iconUrl: String?,
        val altText: String?,
        val bgColor: String?,
        val group: String? = null
    )

    /**
     * A missing goalType stays null.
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

    /**
     * None of these fields has a default, so all four keys are required, though each value may be
     * null.
     */
    @Serializable
    data class Environment(
        val display: String?,
        val icon: String?,
        val id: Int?,
        val replaceOnly: Boolean?
    )

    /**
     * Has the same fields as Environment but is a distinct Kotlin type, so values of the two
     * cannot be passed in place of each other.
     */
    @Serializable
    data class PreviousEnvironment(
        val display: String?,
        val icon: String?,
        val id: Int?,
        val replaceOnly: Boolean?
    )

    /**
     * There are no defaults, so currentDeviation, historicDeviation, id, score and scoreString
     * must all be present, either as numbers, strings or null.
     */
    @Serializable
    data class LifestyleScore(
        val currentDeviation: Int?,
        val historicDeviation: Int?,
        val id: Int?,
        val score: Int?,
        val scoreString: String?
    )

    /**
     * Every prediction field lacks a default and must appear in the JSON. pid is the only numeric
     * field.
     */
    @Serializable
    data class PredictionString(
        val extendedPredictionString: String?,
        val pid: Int?,
        val predictionMediumDescription: String?,
        val predictionPrimaryDescription: String?,
        val predictionString: String?,
        val predictionTertiaryDescription: String?
    )
}
