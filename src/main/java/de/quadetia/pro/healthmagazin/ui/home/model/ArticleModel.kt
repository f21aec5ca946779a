/*
 * Teaser fields for one article, each defaulting to an empty string.
 */
package de.quadetia.pro.healthmagazin.ui.home.model

data class ArticleModel(
    val id: String= "",
    val teaserHeadlineText: String = "",
    val teaserImage: String = "",
    val teaserText: String = "")
