/*
 * Serializable teaser data of an article: id, headline, image and text, each null when its JSON
 * key is absent.
 */
package de.quadetia.pro.healthmagazin.data.model.response

import kotlinx.serialization.Serializable

@Serializable
internal data class ArticleData(
    val id: String? = null,
    val teaserHeadlineText: String? = null,
    val teaserImage: String? = null,
    val teaserText: String? = null,
)
