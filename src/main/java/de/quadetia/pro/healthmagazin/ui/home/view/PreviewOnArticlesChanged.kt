/*
 * Empty callback for previews that takes a list of article models.
 */
package de.quadetia.pro.healthmagazin.ui.home.view

import de.quadetia.pro.healthmagazin.ui.home.model.ArticleModel

object PreviewOnArticlesChanged : (List<ArticleModel>) -> Unit {
    override fun invoke(p1: List<ArticleModel>) {

    }
}
