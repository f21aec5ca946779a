/*
 * Holds recipe search results and a total count. Both default to null, so either JSON key may be
 * absent.
 */
package de.ey.challenge.data.model.response

import kotlinx.serialization.Serializable

@Serializable
data class RecipeSearchResponse(
    val results: List<RecipeSearchResponseItem>? = null,
    val totalCount: Int? = null
)
