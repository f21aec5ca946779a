/*
 * Holds the exercise detail screen's texts from configuration, each nullable so that a key absent
 * from the configuration can be held as null.
 */
package de.ey.challenge.exercisedetail.data.model.response

data class ExerciseDetailScreenConfig(
    val challengesSportAppTrackerText: String?,
    val challengesSportWearableText: String?,
    val challengesSportExerciseDetails: String?,
    val challengesSportExerciseDetailContinue: String?,
    val challengesSportExerciseDetailComplete: String?,
    val challengesSportExercisePrecautionTitle: String?,
)
