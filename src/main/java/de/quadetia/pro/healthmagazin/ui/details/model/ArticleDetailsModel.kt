/*
 * Holds one article's details: text fields, two image strings, a list of content components, and
 * other articles typed as the home list's ArticleModel.
 */
package de.quadetia.pro.healthmagazin.ui.details.model

import de.quadetia.pro.healthmagazin.ui.home.model.ArticleModel

data class ArticleDetailsModel(
    val id: String,
    val headlineText: String,
    val teaserHeadlineText: String,
    val teaserText: String,
    val categoryText: String,
    val teaserImage: String,
    val bannerImage: String,
    val components: List<Component>,
    val otherArticles: List<ArticleModel>
)
