/*
 * Serializable symptom with text fields and a list of codes, all defaulting to empty.
 */
package de.ey.commons.models

import kotlinx.serialization.Serializable

@Serializable
data class Symptom(
    val title: String = "",
    val type: String = "",
    val description: String = "",
    val footer: String = "",
    val code: List<String> = listOf()
)
