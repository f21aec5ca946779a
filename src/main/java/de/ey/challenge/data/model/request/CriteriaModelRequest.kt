/*
 * Request body with a required key and a list of criteria strings that defaults to empty.
 */
package de.ey.challenge.data.model.request

import kotlinx.serialization.Serializable

@Serializable
data class CriteriaModelRequest(
    val criterias: List<String> = emptyList(),
    val key: String
)
