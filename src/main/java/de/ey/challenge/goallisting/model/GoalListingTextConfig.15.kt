package de.ey.challenge.goallisting.model

import com.google.gson.annotations.SerializedName
import de.ey.challenge.configurations.GoalListingTypes

class GoalListingTextConfig {
    /**
     * The nested classes are not inner, so they never read goalListingType.
     */
    class ChallengeDetail(val goalListingType: GoalListingTypes){

        /**
         * Every parameter has a default, so Kotlin emits a no-arg constructor that Gson uses. Keys
         * absent from the JSON keep these defaults (80, empty strings), but an explicit JSON null
         * still sets the field to null.
         */
        data class ProgressIndicator(
            @SerializedName("completionMarkerPercentage")
            val completionMarkerPercentage: Int? = 80,
            @SerializedName("current")
            val current: String? = "",
            @SerializedName("titleThisIsNext")
            val titleThisIsNext: String? = "",
            @SerializedName("titleTrainingInReview")
            val titleTrainingInReview: String? = "",
            @SerializedName("titleTrainingsInReview")
            val titleTrainingsInReview: String? = "",
            @SerializedName("descriptionTrainingsInReview")
            val descriptionTrainingsInReview: String? = "",
            @SerializedName("titleChallengeCompleted")
            val titleChallengeCompleted: String? = "",
            @SerializedName("descriptionChallengeCompleted")
            val descriptionChallengeCompleted: String? = "",
            @SerializedName("titleChallengeFailed")
            val titleChallengeFailed: String? = "",
            @SerializedName("descriptionChallengeFailed")
            val descriptionChallengeFailed: String? = "",
            @SerializedName("accessibilityPercentageLabel")
            val accessibilityPercentageLabel: String? = ""
        )

        /**
         * The Kotlin property currentDate is read from the JSON key "currentDateName", so renaming
         * either side breaks the mapping.
         */
        data class RecaptureDatePickerDetails(
            @SerializedName("days")
            val days: List<Day>? = null,
            @SerializedName("datePickerInfoBox")
            val datePickerInfoBox: DatePickerInfoBox? = null,
            @SerializedName("datePickerTitle")
            val datePickerTitle: String? = null,
            @SerializedName("currentDateName")
            val currentDate: String? = null
        ){
            data class DatePickerInfoBox(
                @SerializedName("description")
                val description: String? = null,
                @SerializedName("title")
                val title: String? = null
            )

            // The property day holds the JSON "name" value.
            data class Day(
                @SerializedName("name")
                val day: String? = null,
                @SerializedName("id")
                val id: Int? = null
            )
        }
    }

    /**
     * The title and description properties carry a "dialog" prefix that their JSON keys lack.
     */
    data class Dialog(
        @SerializedName("title")
        val dialogTitle: String? = "",
        @SerializedName("description")
        val dialogDescription: String? = "",
        @SerializedName("skipButtonTitle")
        val skipButtonTitle: String? = "",
        @SerializedName("activateButtonTitle")
        val activateButtonTitle: String? = "",
        @SerializedName("dontAskAgainButtonTitle")
        val dontAskAgainButtonTitle: String? = "",
        @SerializedName("openSettingsButtonTitle")
        val openSettingsButtonTitle: String? = ""
    )
}
