/*
 * Describes the article list as exactly one of three states: loaded articles with pagination
 * progress and failure flags, no articles, or loading.
 */
package de.quadetia.pro.healthmagazin.ui.home.viewmodel

import de.quadetia.pro.healthmagazin.ui.home.model.ArticleDataModel

sealed interface ArticleState {
    data class Success(
        val articles: ArticleDataModel,
        val paginationProgress: Boolean = false,
        val paginationFailed: Boolean = false) : ArticleState

    object EmptyArticleState : ArticleState

    object Loading : ArticleState
}
