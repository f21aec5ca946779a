/*
 * Holds a list of articles with its pagination data; both stay null when absent.
 */
package de.quadetia.pro.healthmagazin.data.model.response

import kotlinx.serialization.Serializable

@Serializable
internal data class ArticlesResponse(
    val pagination: Pagination? = null,
    val articles: List<ArticleData>? = null
)
