/*
 * Wraps the exercise detail screen's text configuration as one required field.
 */
package de.ey.challenge.exercisedetail.data.model.response

data class ExerciseDetailConfig(
  val exerciseDetailScreenConfig: ExerciseDetailScreenConfig
)
