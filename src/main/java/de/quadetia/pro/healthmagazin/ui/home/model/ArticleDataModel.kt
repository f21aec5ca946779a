/*
 * Holds one page of articles plus paging counts; only articleList has no default.
 */
package de.quadetia.pro.healthmagazin.ui.home.model

data class ArticleDataModel(
    val numberOfArticles: Int = 0,
    val articleList: List<ArticleModel>,
    val nextPage: Int = 0,
    val pageSize: Int = 0,
    val totalPages: Int = 0,
)
