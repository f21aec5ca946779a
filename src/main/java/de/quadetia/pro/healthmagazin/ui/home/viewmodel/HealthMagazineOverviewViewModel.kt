/*
 * Holds the health magazine overview screen's state: the article list, with paging, and the filter
 * chips, each exposed as a read-only StateFlow over a private or internal mutable flow.
 * Construction logs a screen-view event and starts the first fetch. fetchArticles queries the
 * repository with the selected chip ids and either replaces the list or appends a page to it, then
 * refreshes the filter's result count. updateFilterChanged compares the current chips with a
 * snapshot taken at startup. requestInAppFeedbackReview asks for an app review at most once, gated
 * by a feature flag.
 */
package de.quadetia.pro.healthmagazin.ui.home.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.ey.commons.data.repository.FeatureFlag
import de.ey.commons.data.repository.FeatureFlagRepository
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.opencontract.module.appreview.OCAppReviewManager
import de.quadetia.pro.healthmagazin.common.MagazineInAppReviewManager
import de.quadetia.pro.healthmagazin.data.repository.HealthMagazineRepository
import de.quadetia.pro.healthmagazin.data.repository.HealthMagazineRepositoryImpl
import de.quadetia.pro.healthmagazin.ui.home.model.ArticleDataModel
import de.quadetia.pro.healthmagazin.ui.home.model.HeathMagazineSearchQueryParams
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class HealthMagazineOverviewViewModel @Inject internal constructor(
    healthMagazineRepositoryImpl: HealthMagazineRepositoryImpl,
    internal val analyticsManager: OCAnalyticsManager,
    val ocAppReviewManager: OCAppReviewManager,
    internal val magazineInAppReviewManager: MagazineInAppReviewManager,
    val featureFlagRepository: FeatureFlagRepository,
) : ViewModel() {

    val healthMagazineRepository: HealthMagazineRepository = healthMagazineRepositoryImpl
    /**
     * Loaded lazily, but the _filterState initializer below reads it, so the repository config is
     * fetched during construction anyway.
     */
    val magazineOverViewScreenConfig by lazy { healthMagazineRepository.getOverviewUIConfig() }
    private val _articleState = MutableStateFlow<ArticleState>(ArticleState.Loading)
    val articleState: StateFlow<ArticleState> = _articleState.asStateFlow()

    /**
     * Total for the current filter. Only a non-paginated fetch sets it, so loading further pages
     * never changes the count shown on the filter button.
     */
    var numberOfArticles: Int = 0
    internal val _filterState = MutableStateFlow(
        (FilterState(tagChips = magazineOverViewScreenConfig.healthMagazineFilterTagChips))
    )
    val filterState: StateFlow<FilterState> = _filterState.asStateFlow()
    /**
     * Snapshot of the starting chips. updateFilterChanged compares against it, and since it is a
     * var it can be reset to a new baseline.
     */
    var initialFilterState = filterState.value

    /**
     * This block must come after the flow declarations above it: initializers run in source order,
     * so fetchArticles would otherwise find _articleState still unset.
     */
    init {
        analyticsManager.trackEvent(
            event = AnalyticsEvents.AnalyticsTrackScreen(
                screenName = "HealthMagazin_OverView",
                plugin = "de.quadetia.pro.healthmagazin",
                customEvents = "ArticleStart",
            ),
        )
        fetchArticles(isFromPagination = false)
    }

    fun fetchArticles(isFromPagination: Boolean) {
        // Read before launching, because the coroutine overwrites the state with Loading or a
        // progress state before the results arrive.
        val previousArticleData =
            (articleState.value as? ArticleState.Success)?.articles
        // A fresh load asks for page 0. Paging asks for the stored nextPage, or 1 if the state
        // holds no Success.
        val previousNextPage = if (isFromPagination) {
            (articleState.value as? ArticleState.Success)?.articles?.nextPage ?: 1
        } else {
            0
        }
        viewModelScope.launch {
            if (!isFromPagination) {
                _articleState.value = ArticleState.Loading
            } else if (previousArticleData != null) {
                _articleState.value =
                    ArticleState.Success(
                        previousArticleData,
                        paginationProgress = true,
                    )
            }

            val articles = healthMagazineRepository.searchArticles(
                HeathMagazineSearchQueryParams(
                    nextPage = previousNextPage,
                    // suspended api call
                    tags =
                        _filterState.value.tagChips.filter { it.isSelected }.map { it.id },
                ),
            )

            articles?.let { articleDataModel ->
                val numberOfArticlesInCurrentFilterSelection = articleDataModel.numberOfArticles

                // Only a fresh load sets the count used by the filter button text below.
                if (!isFromPagination) {
                    numberOfArticles = numberOfArticlesInCurrentFilterSelection
                }

                var articleList = articleDataModel.articleList

                // A fresh load replaces the list, or shows the empty state when the count is 0 or
                // the list is empty.
                if (!isFromPagination) {
                    if (numberOfArticlesInCurrentFilterSelection > 0 && articleList.isNotEmpty()) {
                        _articleState.value = ArticleState.Success(articleDataModel)
                    } else {
                        _articleState.value = ArticleState.EmptyArticleState
                    }
                } else {
                    val currentPage = articleDataModel.nextPage

                    if (numberOfArticlesInCurrentFilterSelection > 0 && articleList.isNotEmpty()) {
                        // Appends the new page to the old one. For example, 10 shown articles plus
                        // a 10-article page gives 20, with nextPage taken from the response.
                        previousArticleData?.let { previousData ->
                            articleList = previousData.articleList + articleList
                        }
                        _articleState.value = ArticleState.Success(
                            ArticleDataModel(
                                numberOfArticles = numberOfArticlesInCurrentFilterSelection,
                                nextPage = currentPage,
                                articleList = articleList,
                            ),
                            paginationProgress = false,
                            paginationFailed = false,
                        )
                    } else {
                        // An empty page keeps the existing articles but still stores the returned
                        // count and nextPage.
                        _articleState.value = ArticleState.Success(
                            ArticleDataModel(
                                numberOfArticles = numberOfArticlesInCurrentFilterSelection,
                                nextPage = currentPage,
                                articleList = previousArticleData?.articleList ?: emptyList(),
                            ),
                            paginationProgress = false,
                            paginationFailed = false,
                        )
                    }
                }
                // With 12 articles and a filter applied, fabResult becomes "12 " followed by the
                // configured button text and a trailing space. Otherwise it is blank.
                _filterState.value = filterState.value.run {
                    copy(
                        fabResult = if (isPageFilterApplied)
                            "${this@HealthMagazineOverviewViewModel.numberOfArticles} ${magazineOverViewScreenConfig.fabButtonText} " else "",
                        numberOfArticles = this@HealthMagazineOverviewViewModel.numberOfArticles,
                    )
                }
            }
            // Runs only when the repository returns null. A failed fresh load shows the empty
            // state. A failed page load keeps the current list and sets paginationFailed.
            articles ?: also {
                if (!isFromPagination) {
                    _articleState.value = ArticleState.EmptyArticleState
                } else {
                    _articleState.value = ArticleState.Success(
                        previousArticleData ?: ArticleDataModel(
                            articleList = emptyList(),
                        ),
                        paginationProgress = false,
                        paginationFailed = true,
                    )
                }
            }
        }
    }

    fun requestInAppFeedbackReview(fragmentActivity: FragmentActivity) {
        val isMagazineInAppReviewEnabled =
            featureFlagRepository.isEnabled(FeatureFlag.MagazineInAppReviewEnabled)
        // Prompts only once exactly two events are recorded. The prompted flag is set even when
        // the feature flag is off, so no review is asked for later in that case either.
        if (magazineInAppReviewManager.events.size == 2 &&
            !magazineInAppReviewManager.prompted
        ) {
            magazineInAppReviewManager.prompted = true
            if (isMagazineInAppReviewEnabled) {
                viewModelScope.launch {
                    // Waits two seconds before asking for the review. The wait runs in
                    // viewModelScope, so it stops if the ViewModel is cleared.
                    delay(2000)
                    ocAppReviewManager.launchReview(fragmentActivity)
                }
            }
        }
    }

    /**
     * Turns the filter button on only while the chip list differs from the initialFilterState
     * snapshot.
     */
    fun updateFilterChanged() {
        _filterState.value = filterState.value.copy(
            filterButtonEnabled =
                filterState.value.tagChips != initialFilterState.tagChips,
        )
    }
}
