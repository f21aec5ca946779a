/*
 * Builds the rows of the home lazy list as a function object that holds the state, config, flags
 * and callbacks. The lazy list calls it with its scope. It adds a header, then a placeholder for
 * the empty or loading states, or one row per article on success.
 */
package de.quadetia.pro.healthmagazin.ui.home.view

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import de.quadetia.pro.healthmagazin.ui.home.model.HealthMagazineOverviewUIConfig
import de.quadetia.pro.healthmagazin.ui.home.viewmodel.ArticleState

/**
 * Implementing (LazyListScope) -> Unit lets an instance be passed straight as LazyColumn content.
 * Every field is fixed when the instance is built.
 */
class HealthMagazineListContent(
    private val state: ArticleState,
    private val config: HealthMagazineOverviewUIConfig,
    private val onFilterChanged: (Boolean) -> Unit,
    private val flags: Int,
    private val onArticleAction: (String, String?) -> Unit,
    private val onShare: (String, String, String) -> Unit,
    private val titleProvider: () -> String,
    private val extraFlags: Int,
) : (LazyListScope) -> Unit {
    override fun invoke(content: LazyListScope) {
        // Header first, then a placeholder while empty or loading, or the articles once loaded.
        content.item {
            HealthMagazineListHeader(config)
        }
        // The header is added in every state. Any state not named here adds nothing more.
        when (state) {
            ArticleState.EmptyArticleState,
            ArticleState.Loading -> content.item { HealthMagazineContentPlaceholder() }
            is ArticleState.Success -> {
                // Each row gets its index, the whole item list, the success state, both flag
                // values and all callbacks. An empty item list leaves only the header.
                content.itemsIndexed(items = state.articles.items) { index, article ->
                    ArticleListItemContent(
                        index,
                        article,
                        state.articles.items,
                        state,
                        onFilterChanged,
                        flags,
                        onArticleAction,
                        onShare,
                        titleProvider,
                        extraFlags,
                    )
                }
            }
            else -> Unit
        }
    }
}
