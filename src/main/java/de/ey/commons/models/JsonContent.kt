/*
 * Pairs a date string with a symptom list; both default to empty.
 */
package de.ey.commons.models

import kotlinx.serialization.Serializable

@Serializable
data class JsonContent (
    val date: String = "",
    val symptom: List<Symptom> = emptyList()
)
