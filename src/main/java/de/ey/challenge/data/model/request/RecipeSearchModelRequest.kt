/*
 * Serializable paged search request: limit and offset are required, while duration range, keywords
 * and query text may be null.
 */
package de.ey.challenge.data.model.request

import kotlinx.serialization.Serializable

@Serializable
data class RecipeSearchModelRequest(
    val durationRange: DurationRangeRequest?,
    val keywords: List<CriteriaModelRequest>?,
    val limit: Int,
    val offset: Int,
    val searchQuery: String?,
)
