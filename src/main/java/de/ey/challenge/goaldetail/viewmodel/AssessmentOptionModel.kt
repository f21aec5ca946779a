/*
 * Serializable option of an assessment item, with its id, its title and a score kept as text.
 */
package de.ey.challenge.goaldetail.viewmodel

import kotlinx.serialization.Serializable

@Serializable
data class AssessmentOptionModel(
  val optionId: String,
  val optionTitle: String,
  val optionScore: String
)
