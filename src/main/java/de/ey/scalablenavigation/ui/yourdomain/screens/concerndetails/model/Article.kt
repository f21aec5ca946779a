/*
 * Teaser record with an id for kotlinx.serialization; missing keys decode to empty-string
 * defaults.
 */
package de.ey.scalablenavigation.ui.yourdomain.screens.concerndetails.model

import kotlinx.serialization.Serializable

@Serializable
data class Article(
    val teaserImage: String = "",
    val teaserHeadlineText: String = "",
    val teaserText: String = "",
    val id: String = ""
)
