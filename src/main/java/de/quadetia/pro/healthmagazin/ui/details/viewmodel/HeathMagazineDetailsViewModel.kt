/*
 * Loads one article's details for a detail screen and decides when to ask for an in-app review. On
 * creation it reads the article id and filter from saved state, tracks a screen-view analytics
 * event, then starts a coroutine that asks the repository for the article. That coroutine moves
 * detailState from Loading to Success or EmptyArticleState. recordMagazineRead runs only when its
 * feature flag is on. It adds each magazine id to an event list kept by the review manager, and
 * once that list already holds two ids and no prompt was shown, it launches the review after two
 * seconds.
 */
package de.quadetia.pro.healthmagazin.ui.details.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.ey.commons.data.repository.FeatureFlag
import de.ey.commons.data.repository.FeatureFlagRepository
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.opencontract.module.appreview.OCAppReviewManager
import de.quadetia.pro.healthmagazin.common.MagazineInAppReviewManager
import de.quadetia.pro.healthmagazin.data.repository.HealthMagazineRepositoryImpl
import de.quadetia.pro.healthmagazin.ui.details.model.ArticleDetailsModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber
import javax.inject.Inject

@HiltViewModel
class HeathMagazineDetailsViewModel @Inject internal constructor(
    savedStateHandle: SavedStateHandle,
    private val healthMagazineRepository: HealthMagazineRepositoryImpl,
    internal val analyticsManager: OCAnalyticsManager,
    private val ocAppReviewManager: OCAppReviewManager,
    private val magazineInAppReviewManager: MagazineInAppReviewManager,
    private val featureFlagRepository: FeatureFlagRepository,
) : ViewModel() {

    /**
     * Read from the repository on first access only, then reused for the rest of this ViewModel's
     * life.
     */
    internal val healthMagazineDetailsFromConfig by lazy {
        healthMagazineRepository.getDetailsScreenUIConfig()
    }

    /**
     * A missing key becomes an empty string, which is still passed on to the repository lookup.
     */
    private val articleId: String = savedStateHandle.get<String>(KEY_ARTICLE_ID).orEmpty()
    private val filter: String = savedStateHandle.get<String>(KEY_FILTER).orEmpty()

    /**
     * Only the init coroutine writes this, so it stays Loading until the repository call returns.
     */
    private val mutableDetailState = MutableStateFlow<DetailState>(DetailState.Loading)
    val detailState: StateFlow<DetailState> = mutableDetailState.asStateFlow()

    /**
     * Seeded with the filter from saved state; nothing here changes it afterwards.
     */
    @Suppress("unused")
    private val mutableFilterState = MutableStateFlow(filter)
    @Suppress("unused")
    val filterState: StateFlow<String> = mutableFilterState.asStateFlow()

    init {
        analyticsManager.trackEvent(
            AnalyticsEvents.AnalyticsTrackScreen(
            screenName = "HealthMagazin_OverView_Details",
            plugin = "de.quadetia.pro.healthmagazin",
            customEvents = "ArticleDetail"))

        // Bound to viewModelScope, so clearing the ViewModel cancels the lookup and leaves the
        // state at Loading.
        viewModelScope.launch {
            val articleDetails = healthMagazineRepository.getArticleDetails(articleId, filter)
            // A null result is shown as an empty article instead of an error.
            if (articleDetails != null) {
                mutableDetailState.value = DetailState.Success(articleDetails)
            } else {
                mutableDetailState.value = DetailState.EmptyArticleState
            }
        }
    }

    sealed interface DetailState {
         object Loading : DetailState
         object EmptyArticleState : DetailState
         data class Success(val details: ArticleDetailsModel) : DetailState

    }

    fun recordMagazineRead(magazineId: String, fragmentActivity: FragmentActivity) {
        if (featureFlagRepository.isEnabled(FeatureFlag.MagazineInAppReviewEnabled)) {
            // InApp rating logic
            if (magazineInAppReviewManager.events.size == 2 && !magazineInAppReviewManager.prompted) {
                // Set before the delayed launch so that a quick repeat call cannot schedule a
                // second review.
                magazineInAppReviewManager.prompted = true
                viewModelScope.launch {
                    // Cancelled together with viewModelScope, so no review starts if the ViewModel
                    // is cleared within these two seconds.
                    delay(2_000)
                    ocAppReviewManager.launchReview(fragmentActivity)
                    Timber.tag("InAppReviewStatus").d("InAppReviewStatusDone")
                }
            }
            // Added whether or not a prompt started, so later calls keep growing the count.
            magazineInAppReviewManager.events += magazineId
        }
    }


    /**
     * These keys are used to read the argument values from SavedStateHandle.
     */
    companion object {
        const val KEY_ARTICLE_ID = "article_id"
        const val KEY_FILTER = "filter"
    }
}
