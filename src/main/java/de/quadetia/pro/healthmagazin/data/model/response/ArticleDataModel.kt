/*
 * Carries one article's texts, image values, tags and content components as decoded from a
 * serialized response.
 */
package de.quadetia.pro.healthmagazin.data.model.response

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a key missing from the input decodes as null.
 */
@Serializable
internal data class ArticleDataModel(
    val id: String? = null,
    val creationDate: String? = null,
    val tags: List<Tag>? = null,
    val headlineText: String? = null,
    val teaserHeadlineText: String? = null,
    val teaserText: String? = null,
    val categoryText: String? = null,
    val teaserImage: String? = null,
    val bannerImage: String? = null,
    val components: List<ArticleComponent>? = null
)
