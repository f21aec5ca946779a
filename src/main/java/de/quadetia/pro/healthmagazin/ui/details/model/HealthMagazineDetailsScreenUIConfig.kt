/*
 * Carries the display strings for the magazine details screen, including the error title and
 * description; each defaults to empty, so a default instance shows blank text.
 */
package de.quadetia.pro.healthmagazin.ui.details.model

data class HealthMagazineDetailsScreenUIConfig(
    val magazineDetailHeadlineText: String = "",
    val magazineDetailAllArticleText: String = "",
    val magazineDetailSimilarArticlesTitle: String = "",
    val magazineDetailSimilarArticlesDescription: String = "",
    val magazineDetailErrorTitle: String = "",
    val magazineDetailErrorDescription: String = ""
)
