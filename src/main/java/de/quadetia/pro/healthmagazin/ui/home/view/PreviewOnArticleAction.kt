/*
 * Empty callback for previews that takes three strings and ignores them.
 */
package de.quadetia.pro.healthmagazin.ui.home.view

object PreviewOnArticleAction : (String, String, String) -> Unit {
    override fun invoke(p1: String, p2: String, p3: String) {

    }
}
