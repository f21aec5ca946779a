/*
 * Holds the exercise-detail screen texts, each read by Gson from the JSON key of the same name.
 */
package de.ey.challenge.exercisedetail.model

import com.google.gson.annotations.SerializedName

/**
 * Because every parameter has a default, a no-argument constructor exists, so Gson leaves any
 * absent key as an empty string.
 */
data class ExerciseDetailUiConfig(
    @SerializedName("challengesSportAppTrackerText")
    val challengesSportAppTrackerText: String = "",
    @SerializedName("challengesSportWearableText")
    val challengesSportWearableText: String= "",
    @SerializedName("challengesSportExerciseDetails")
    val challengesSportExerciseDetails: String= "",
    @SerializedName("challengesSportExerciseDetailContinue")
    val challengesSportExerciseDetailContinue: String= "",
    @SerializedName("challengesSportExerciseDetailComplete")
    val challengesSportExerciseDetailComplete: String= "",
    @SerializedName("challengesSportExercisePrecautionTitle")
    val challengesSportExercisePrecautionTitle: String = ""
)
