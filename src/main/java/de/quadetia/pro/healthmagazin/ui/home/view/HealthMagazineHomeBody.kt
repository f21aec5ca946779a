/*
 * Draws the health magazine overview in two parts: a top bar with the filter button, and a body
 * that is either the empty state or a lazy list of article cards. Both read the same ArticleState
 * and FilterState. Events go out only through the callbacks: trackAction for analytics,
 * updateFilterModal to open the filter, and onArticlePressed for a card. Paging is handed to the
 * caller's shouldLoadMore composable, which runs for each article card as it is composed.
 */
package de.quadetia.pro.healthmagazin.ui.home.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import de.ey.commons.ui.progress.ShowProgressWithText
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.fab.OCFab
import de.ey.opencontract.uicomponents.text.ocTextFromString
import de.ey.opencontract.uicomponents.title.OCTitle
import de.quadetia.pro.healthmagazin.ui.home.model.ArticleDataModel
import de.quadetia.pro.healthmagazin.ui.home.model.HealthMagazineOverviewUIConfig
import de.quadetia.pro.healthmagazin.ui.home.viewmodel.ArticleState
import de.quadetia.pro.healthmagazin.ui.home.viewmodel.FilterState

/**
 * Top of the overview: the filter button. Its text is the number of found articles once a page
 * filter is applied (filterState.fabResult); tapping it is tracked and opens the filter modal.
 */
@Composable
fun HealthMagazineTopBar(
    filterState: FilterState,
    articleState: ArticleState,
    overviewUIConfig: HealthMagazineOverviewUIConfig,
    trackAction: (name: String, actionValue: String, displayType: String) -> Unit,
    updateFilterModal: (Boolean, Boolean) -> Unit
) {
    // An empty fabResult counts as null, so the button then shows no text.
    val fabText: String? = filterState.fabResult?.takeIf { it.isNotEmpty() }
    // The box fills the width and puts the button at its end.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(OCTheme.dimens.fabPadding),
        contentAlignment = Alignment.CenterEnd
    ) {
        // A tap is tracked first and only then opens the modal. Because && binds tighter than ||,
        // enabled is (not empty and not loading) or numberOfArticles >= 0. For example, Loading
        // with numberOfArticles 0 is enabled, and Loading with -1 is disabled.
        OCFab(
            onClick = {
                trackAction(
                    "HealthMagazin_ShowFilterModal_Action",
                    "HealthMagazin_OverView_FAB",
                    "Button/Link"
                )
                updateFilterModal(true, false)
            },
            modifier = Modifier.testTag("HealthMagazineFilterButton"),
            text = fabText,
            iconRes = 2131231104,
            // No filtering while nothing is loaded or the list is empty, unless a search has
            // counted its articles (a filter that found none can still be changed).
            enabled = articleState !is ArticleState.EmptyArticleState && articleState !is ArticleState.Loading ||
                filterState.numberOfArticles >= 0,
            contentDescription = buildString {
                // The count text comes before the a11y label, with no separator between them; with
                // no count the description is the label alone.
                if (!fabText.isNullOrEmpty()) append(fabText)
                append(overviewUIConfig.a11yFilterFabLabel)
            }
        )
    }
}

/**
 * The overview list: the configured title and description first, then one card per article, with
 * the next page requested at the last card; an empty result shows the error state instead.
 */
@Composable
fun HealthMagazineBody(
    articleState: ArticleState,
    paddingValues: PaddingValues,
    filterState: FilterState,
    fetchArticles: (Boolean) -> Unit,
    clearFilters: () -> Unit,
    overviewUIConfig: HealthMagazineOverviewUIConfig,
    trackAction: (name: String, actionValue: String, displayType: String) -> Unit,
    shouldLoadMore: @Composable (ArticleDataModel, Int) -> Unit,
    trackErrorAction: (filterApplied: Boolean) -> Unit,
    onArticlePressed: (String, String?) -> Unit,
    getFilterTags: () -> String?
) {
    // The empty state replaces the whole list, the title and description included.
    if (articleState is ArticleState.EmptyArticleState) {
        // Padding is applied before fillMaxSize, so the empty state fills the space left inside
        // the scaffold's padding.
        Box(modifier = Modifier.padding(paddingValues).fillMaxSize()) {
            EmptyArticleState(
                filterState = filterState,
                clearFilters = clearFilters,
                overviewUIConfig = overviewUIConfig,
                trackAction = trackAction,
                trackErrorAction = trackErrorAction
            )
        }
        // Returning here keeps the LazyColumn from being composed at all in the empty state.
        return
    }
    // The list state is remembered in this composition, so the scroll position is kept across
    // recompositions of the body.
    LazyColumn(
        modifier = Modifier.padding(paddingValues).fillMaxSize().testTag("HealthMagazineList"),
        state = rememberLazyListState()
    ) {
        // The header item is added in every state but the empty one, so Loading shows the title
        // and description with no cards.
        item {
            OCTitle(
                text = overviewUIConfig.title,
                modifier = Modifier
                    .padding(
                        horizontal = OCTheme.dimens.horizontalPadding,
                        vertical = OCTheme.dimens.verticalPadding,
                    )
                    .testTag("HealthMagazineTitle"),
                fontWeight = FontWeight.Bold,
                style = OCTheme.typography.titleStyle.copy(fontWeight = FontWeight.Bold)
            )
            // The description is given as a string and drawn through ocTextFromString, like the
            // detail screen's texts.
            ocTextFromString(
                text = overviewUIConfig.description,
                modifier = Modifier
                    .padding(
                        horizontal = OCTheme.dimens.horizontalPadding,
                        vertical = OCTheme.dimens.verticalPadding,
                    )
                    .testTag("HealthMagazineDescription"),
                color = OCTheme.colors.bodyTextColor,
                style = OCTheme.typography.bodyStyle
            )
        }
        // Only Success adds article cards; any other state leaves the header alone in the list.
        if (articleState is ArticleState.Success) {
            val articles = articleState.articles
            // The index of each card is kept so shouldLoadMore can tell where in articleList this
            // card is.
            itemsIndexed(articles.articleList) { index, article ->
                ArticleListItem(
                    article = article,
                    onArticlePressed = onArticlePressed,
                    trackAction = trackAction,
                    getFilterTags = getFilterTags
                )
                // Called during composition for each card the LazyColumn composes, with the whole
                // articles model. Cards are composed only as they come into view, so the call with
                // the last index comes when the last card appears.
                shouldLoadMore(articles, index)
            }
            // The progress row is appended after the last card while a next page is loading.
            if (articleState.paginationProgress) {
                item { ShowProgressWithText() }
            }
        }
    }
}
