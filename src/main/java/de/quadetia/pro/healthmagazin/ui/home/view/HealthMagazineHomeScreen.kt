/*
 * Renders the health magazine overview: a route collects article and filter state from a Hilt view
 * model and turns every UI callback into a state change, an article fetch or an analytics event.
 * The screen composes the filter bottom sheet, a scaffold with top bar and article body, and a
 * loading indicator while articles load. Filter edits follow a fixed order: opening the sheet
 * snapshots the filter state, chip toggles change only tag chips, and closing the sheet either
 * applies the chips with a first-page fetch or restores the snapshot. Card, empty-state and
 * pagination helpers sit below.
 */
package de.quadetia.pro.healthmagazin.ui.home.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.core.text.HtmlCompat
import androidx.fragment.app.FragmentActivity
import androidx.hilt.navigation.compose.hiltViewModel

import coil.compose.AsyncImage
import coil.request.ImageRequest

import de.ey.commons.ui.progress.ShowProgressWithText
import de.ey.commons.utils.CacheImage
import de.ey.commons.utils.analytics.AnalyticsEventData
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.chipgroup.ChipData
import de.ey.opencontract.uicomponents.errorstate.OCErrorView
import de.ey.opencontract.uicomponents.errorstate.OCErrorStateConfigs
import de.ey.opencontract.uicomponents.errorstate.OCErrorStateStyleType
import de.ey.opencontract.uicomponents.errorstate.resolveErrorStyle
import de.ey.opencontract.uicomponents.imagecard.OCMagazineCard
import de.ey.opencontract.uicomponents.imagecard.OCMagazineModel
import de.ey.opencontract.uicomponents.imagecard.OCImageCard
import de.ey.opencontract.uicomponents.modal.OCSearchModal
import de.ey.opencontract.uicomponents.scaffold.OCScaffoldWithTitle
import de.quadetia.pro.healthmagazin.R
import de.quadetia.pro.healthmagazin.ui.home.model.ArticleDataModel
import de.quadetia.pro.healthmagazin.ui.home.model.ArticleModel
import de.quadetia.pro.healthmagazin.ui.home.model.HealthMagazineOverviewUIConfig
import de.quadetia.pro.healthmagazin.ui.home.viewmodel.ArticleState
import de.quadetia.pro.healthmagazin.ui.home.viewmodel.FilterState
import de.quadetia.pro.healthmagazin.ui.home.viewmodel.HealthMagazineOverviewViewModel

/**
 * Wraps the filter sheet in a search modal whose visibility follows
 * filterState.filterModalVisible, so showing or hiding it is driven only by state changes.
 */
@Composable
fun FilterModal(
    filterState: FilterState,
    overViewScreenConfig: HealthMagazineOverviewUIConfig,
    updateFilterTagChip: (list: List<ChipData>) -> Unit,
    updateFilterModal: (Boolean, Boolean) -> Unit,
    clearFilters: () -> Unit,
    trackFilterAction: (String, String, String) -> Unit
) {
    // A system back press calls updateFilterModal(false, false), the "dismiss without applying"
    // case, so any chip changes made in the sheet are rolled back to the snapshot.
    OCSearchModal(
        overViewScreenConfig.filterTitle,
        { },
        false,
        false,
        showBottomSheet = filterState.filterModalVisible,
        onBackPressed = {
            updateFilterModal(false, false)
        },
        sheetContent = {
            HealthMagazineArticleFilterModal(
                overViewScreenConfig = overViewScreenConfig,
                filterState = filterState,
                clearFilters = clearFilters,
                updateFilterTagChip = updateFilterTagChip,
                updateFilterModal = updateFilterModal,
                trackAction = trackFilterAction
            )
        }
    )
}

/**
 * Stateless screen: every change goes out through the callbacks, and the caller supplies new
 * articleState and filterState values.
 */
@Composable
fun HealthMagazineHomeScreen(
    onBackPressed: () -> Unit,
    articleState: ArticleState,
    onArticlePressed: (String, String?) -> Unit,
    overviewUIConfig: HealthMagazineOverviewUIConfig,
    fetchArticles: (loadNextPage: Boolean) -> Unit,
    filterState: FilterState,
    updateFilterModal: (Boolean, Boolean) -> Unit,
    updateFilterTagChip: (list: List<ChipData>) -> Unit,
    clearFilters: () -> Unit,
    trackAction: (name: String, actionValue: String, displayType: String) -> Unit,
    trackFilterAction: (String, String, String) -> Unit,
    getFilterTags: () -> String?,
    trackErrorAction: (filterApplied: Boolean) -> Unit
) {
    OCTheme {
        // Composed before the scaffold so the sheet exists whenever filterState asks for it,
        // independent of the article state.
        FilterModal(
            filterState = filterState,
            overViewScreenConfig = overviewUIConfig,
            updateFilterTagChip = updateFilterTagChip,
            updateFilterModal = updateFilterModal,
            clearFilters = clearFilters,
            trackFilterAction = trackFilterAction
        )

        // The title is empty because the top bar slot is filled by HealthMagazineTopBar instead.
        OCScaffoldWithTitle(
            "",
            true,
            null,
            topBar = {
                HealthMagazineTopBar(
                    filterState = filterState,
                    articleState = articleState,
                    overviewUIConfig = overviewUIConfig,
                    trackAction = trackAction,
                    updateFilterModal = updateFilterModal
                )
            },
            onBackPressed = { onBackPressed() },
            content = { paddingValues ->
                HealthMagazineBody(
                    articleState = articleState,
                    paddingValues = paddingValues,
                    filterState = filterState,
                    fetchArticles = fetchArticles,
                    clearFilters = clearFilters,
                    overviewUIConfig = overviewUIConfig,
                    trackAction = trackAction,
                    shouldLoadMore = { articlesDataModel, index ->
                        articlesDataModel.ShouldLoadMore(index, fetchArticles)
                    },
                    trackErrorAction = trackErrorAction,
                    onArticlePressed = onArticlePressed,
                    getFilterTags = getFilterTags
                )
            }
        )

        // The body is still composed during loading; the progress view is added next to it rather
        // than replacing it.
        if (articleState is ArticleState.Loading) {
            Loading()
        }
    }
}

/**
 * Entry point used by navigation; it reads state from the view model and converts each screen
 * callback into view model calls.
 */
@Composable
fun HealthMagazineOverViewRoute(
    onBackPressed: () -> Unit,
    onArticlePressed: (String, String?) -> Unit,
    model: HealthMagazineOverviewViewModel = hiltViewModel()
) {
    val articleState: ArticleState by model.articleState.collectAsState()
    val filterState by model.filterState.collectAsState()
    // The cast throws if the composition is not hosted in a FragmentActivity; the activity is
    // needed for the in-app review request.
    val activity = LocalContext.current as FragmentActivity

    HealthMagazineHomeScreen(
        onBackPressed = onBackPressed,
        articleState = articleState,
        onArticlePressed = onArticlePressed,
        overviewUIConfig = model.magazineOverViewScreenConfig,
        fetchArticles = model::fetchArticles,
        filterState = filterState,
        updateFilterModal = { filterModalVisible, pageFilterApplied ->
            model._filterState.value = model.filterState.value.copy(
                filterModalVisible = filterModalVisible,
                isPageFilterApplied = pageFilterApplied || model.filterState.value.isPageFilterApplied
            )

            when {
                // Opening the sheet takes precedence over applying, so a call with (true, true)
                // only snapshots and does not fetch. The snapshot is what a later dismissal
                // restores.
                filterModalVisible -> {
                    model.initialFilterState = model.filterState.value
                    model.updateFilterChanged()
                }

                // Applying closes the sheet and reloads from the first page with the current
                // chips. isPageFilterApplied was set by the OR above and stays true until
                // clearFilters replaces the whole state.
                pageFilterApplied -> {
                    model.fetchArticles(isFromPagination = false)
                }

                else -> {
                    // Dismissing without applying discards chip changes. For example, the sheet
                    // opens with chip A selected, the user also selects B, then presses back, and
                    // the state returns to only A selected and the sheet hidden.
                    model._filterState.value = model.initialFilterState.copy(
                        filterModalVisible = false
                    )
                }
            }
        },
        updateFilterTagChip = { tagChips ->
            model._filterState.value = model.filterState.value.copy(tagChips = tagChips)
            model.updateFilterChanged()
        },
        clearFilters = {
            model._filterState.value =
                FilterState(
                    tagChips = model.magazineOverViewScreenConfig.healthMagazineFilterTagChips
                )
            model.fetchArticles(isFromPagination = false)
        },
        trackAction = { actionValue, name, displayType ->
            model.analyticsManager.trackEvent(
                AnalyticsEvents.AnalyticsTrackEvent(
                    AnalyticsEventData(
                        screenName = "HealthMagazin_OverView",
                        action = actionValue,
                        contentType = "de.quadetia.pro.healthmagazin",
                        contentTypeValue = name,
                        displayType = displayType
                    )
                )
            )
        },
        trackFilterAction = { actionValue, contentValue, displayType ->
            val searchFilter =
                if (actionValue == "HealthMagzinFilterModal_Apply_Filter_Action")
                    model.filterState.value.tagChips.filter { it.isSelected }.map { it.id }
                        .joinToString(";").let { filterTags -> "$displayType:$filterTags" }
                else null

            model.analyticsManager.trackEvent(
                AnalyticsEvents.AnalyticsTrackEvent(
                    AnalyticsEventData(
                        screenName = "HealthMagazin_OverView",
                        action = actionValue,
                        contentType = "de.quadetia.pro.healthmagazin",
                        contentTypeValue = contentValue,
                        displayType = "Button/Link",
                        searchFilter = searchFilter
                    )
                )
            )
        }, getFilterTags = {
            model.filterState.value.tagChips.filter { it.isSelected }
                .takeIf { it.isNotEmpty() }?.joinToString(",") { it.id }
        }, trackErrorAction = {
            val errorScreenName =
                if (it) {
                    "HealthMagazin_OverView_Filter_Error"
                } else {
                    "HealthMagazin_OverView_Error"
                }

            model.analyticsManager.trackEvent(AnalyticsEvents.AnalyticsTrackScreen(
                screenName = errorScreenName,
                plugin = "de.quadetia.pro.healthmagazin"
            ))
        })

    // The explicit cast is needed because a delegated property cannot be smart-cast. The effect
    // keyed on Unit runs once while this branch stays in composition, and it runs again if the
    // list later becomes empty and then non-empty.
    if (articleState is ArticleState.Success && (articleState as ArticleState.Success).articles.articleList.isNotEmpty())
        LaunchedEffect(key1 = Unit) {
            model.requestInAppFeedbackReview(activity)
        }
}

/**
 * One magazine card. A tap first records the analytics event and then navigates with the article
 * id and the selected filter tags, which are null when no chip is selected.
 */
@Composable
fun ArticleListItem(
    article: ArticleModel,
    onArticlePressed: (String, String?) -> Unit,
    trackAction: (name: String, actionValue: String, displayType: String) -> Unit,
    getFilterTags: () -> String?
) {
    // The teaser text is parsed as HTML and reduced to plain text, so markup does not appear in
    // the card description.
    OCImageCard(
        modifier = Modifier
            .wrapContentSize()
            .padding(OCTheme.dimens.paddingHorizontal, OCTheme.dimens.paddingVertical),
        imageCardType = OCMagazineCard,
        oCImageCardModel = OCMagazineModel(
            title = article.teaserHeadlineText,
            description = HtmlCompat.fromHtml(article.teaserText, HtmlCompat.FROM_HTML_MODE_LEGACY)
                .toString()
        ),
        primaryContent = {
            val request =
                ImageRequest.Builder(LocalContext.current).data(article.teaserImage)
                    .listener(CacheImage.imageRequestListener)
                    .diskCacheKey(
                        CacheImage.buildKey(
                            id = article.id,
                            title = article.teaserText
                        )
                    ).build()


            AsyncImage(
                model = request,
                modifier = Modifier
                    .fillMaxSize()
                    .testTag("HealthMagazineOverviewTeaserImage"),
                placeholder = painterResource(id = R.drawable.placeholder),
                error = painterResource(id = R.drawable.placeholder),
                contentScale = ContentScale.FillWidth,
                contentDescription = null
            )
        },
        onClick = {
            trackAction(
                "HealthMagazin_OnArticlePressed_Action",
                article.teaserHeadlineText,
                "Card"
            )
            onArticlePressed(article.id, getFilterTags())
        }
    )
}

/**
 * Shown when there are no articles. The filter flag decides between the "no filter results" texts
 * with a reset button and icon, and the data-fetch error texts with an empty button label and no
 * icon.
 */
@Composable
fun EmptyArticleState(
    filterState: FilterState,
    clearFilters: () -> Unit,
    overviewUIConfig: HealthMagazineOverviewUIConfig,
    trackAction: (name: String, actionValue: String, displayType: String) -> Unit,
    trackErrorAction: (filterApplied: Boolean) -> Unit
) {
    // Called in an effect, so the error screen is tracked once per filter state, not on every
    // recomposition of this view.
    LaunchedEffect(filterState.isPageFilterApplied) {
        // True sends the filter-error screen name and false sends the generic error screen name,
        // as mapped in the route's trackErrorAction.
        trackErrorAction(filterState.isPageFilterApplied)
    }

    // The same click handler is passed in both variants; it records the clear-filters action with
    // the button text and then calls clearFilters, which in the route resets all chips and fetches
    // page one.
    OCErrorView(
        errorStyle = resolveErrorStyle(OCErrorStateStyleType.FullPageIcon),
        errorStateConfig = OCErrorStateConfigs.OCErrorConfig(
            title = if (filterState.isPageFilterApplied) {
                // Title for the case where the applied filters return nothing.
                overviewUIConfig.filterErrorTitle
            } else {
                // Title for the case where no filter is applied and the list is still empty.
                overviewUIConfig.dataFetchErrorTitle
            },
            description = if (filterState.isPageFilterApplied) {
                // Description paired with the filter-error title.
                overviewUIConfig.filterErrorDescription
            } else {
                // Description paired with the data-fetch error title.
                overviewUIConfig.dataFetchErrorDescription
            },
            buttonText = if (filterState.isPageFilterApplied) {
                // Only the filter variant gets a button label; the other variant passes an empty
                // string.
                overviewUIConfig.filterClearButtonText
            } else {
                ""
            },
            illustrationIcon = R.drawable.vector_veloi_search,
            leadingIcon = if (filterState.isPageFilterApplied) {
                // The reset icon appears only next to the clear-filters button.
                R.drawable.ic_reset
            } else {
                // No leading icon in the data-fetch variant.
                null
            }
        ),
        onClick = {
            trackAction(
                "HealthMagazin_ClearFilters_Action",
                overviewUIConfig.filterClearButtonText,
                "Button/Link"
            )
            clearFilters()
        }
    )
}

/**
 * Full-screen centered progress indicator used while the article state is Loading.
 */
@Composable
fun Loading() {
    // fillMaxSize with a centered alignment keeps the indicator in the middle regardless of what
    // else is on screen.
    Box(
        contentAlignment = Alignment.Center,
        modifier = Modifier.fillMaxSize()
    ) {
        // Progress view with text from the shared commons UI module.
        ShowProgressWithText()
    }
}

// Requests the next page once the last item is reached and more articles than one page exist.
@Composable
fun ArticleDataModel.ShouldLoadMore(index: Int, fetchArticles: (Boolean) -> Unit) {
    // Composable extension so the list can call it per item; only the last index can trigger it.
    // For example, with ten loaded items, index 9 qualifies if numberOfArticles is greater than
    // pageSize.
    if (index == articleList.lastIndex && numberOfArticles > pageSize) {
        // Keyed on Unit, so the request fires once for as long as this item's call stays composed,
        // not on every recomposition.
        LaunchedEffect(Unit) {
            // true means "load next page", matching fetchArticles(loadNextPage) in the screen
            // signature.
            fetchArticles(true)
        }
    }
}
