/*
 * Pairs one decoded article with a list of other articles; either one stays null when its key is
 * absent.
 */
package de.quadetia.pro.healthmagazin.data.model.response

import kotlinx.serialization.Serializable

@Serializable
internal data class ArticlesDetailsResponse(
    val article: ArticleDataModel? = null,
    val otherArticles: List<OtherArticles>? = null
)
