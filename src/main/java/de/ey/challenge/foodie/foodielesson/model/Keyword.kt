/*
 * Serializable key paired with its list of criteria strings, nested inside RequestBodyModel.
 */
package de.ey.challenge.foodie.foodielesson.model

import kotlinx.serialization.Serializable

@Serializable
data class Keyword(
    val criterias: List<String>,
    val key: String
)
