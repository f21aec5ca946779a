/*
 * Models a search result as optional pagination plus an optional product list.
 */
package de.ey.healthcoursesyuble.data.model.response

import kotlinx.serialization.Serializable

@Serializable
data class SearchResponse(
    val pagination: Pagination? = null,
    val products: List<Product>? = null
)
