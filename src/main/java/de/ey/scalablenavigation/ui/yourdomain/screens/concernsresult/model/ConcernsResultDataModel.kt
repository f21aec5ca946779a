/*
 * Holds a symptom description and its possible illnesses, both empty by default.
 */
package de.ey.scalablenavigation.ui.yourdomain.screens.concernsresult.model

data class ConcernsResultDataModel(
    val symptomDescription: String = "",
    val potentialIllness: List<PotentialIllnessModel> = listOf()
)
