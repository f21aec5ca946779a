/*
 * Declares the data contract behind the health magazine screens: static configs for the overview
 * and details screens, plus suspending article search and lookup of one article by id and optional
 * tag.
 */
package de.quadetia.pro.healthmagazin.data.repository

import de.quadetia.pro.healthmagazin.ui.details.model.ArticleDetailsModel
import de.quadetia.pro.healthmagazin.ui.details.model.HealthMagazineDetailsScreenUIConfig
import de.quadetia.pro.healthmagazin.ui.home.model.ArticleDataModel
import de.quadetia.pro.healthmagazin.ui.home.model.HealthMagazineOverviewUIConfig
import de.quadetia.pro.healthmagazin.ui.home.model.HeathMagazineSearchQueryParams

interface HealthMagazineRepository {
    fun getOverviewUIConfig(): HealthMagazineOverviewUIConfig
    /**
     * Returns null as a possible outcome, so callers must handle a missing result.
     */
    suspend fun searchArticles(params: HeathMagazineSearchQueryParams): ArticleDataModel?
    fun getDetailsScreenUIConfig(): HealthMagazineDetailsScreenUIConfig
    suspend fun getArticleDetails(articleId: String, tag: String?): ArticleDetailsModel?
}
