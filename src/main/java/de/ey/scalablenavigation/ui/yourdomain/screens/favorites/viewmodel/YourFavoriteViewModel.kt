/*
 * Backs the favourites screen. It loads the screen's texts and page state from
 * ScalableNavigationRepository once and keeps them for the view model's life. From that state it
 * builds the guest or empty-state model and sets pageState. It also sends screen and tap analytics
 * events and removes doctor bookmarks in viewModelScope, reporting the result only through a
 * callback.
 */
package de.ey.scalablenavigation.ui.yourdomain.screens.favorites.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.ey.commons.data.repository.UserCommonRepository
import de.ey.commons.utils.analytics.AnalyticsEventData
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.opencontract.module.localization.localize
import de.ey.scalablenavigation.data.model.response.InfoCardElement
import de.ey.scalablenavigation.data.model.response.RemoveBookMarkRequestModel
import de.ey.scalablenavigation.data.repository.ScalableNavigationRepository
import de.ey.scalablenavigation.ui.yourdomain.common.YourDomainGuestEmptyModel
import de.ey.scalablenavigation.ui.yourdomain.common.YourDomainPageState
import de.ey.scalablenavigation.ui.yourdomain.screens.favorites.viewmodel.model.FavoritesUIState
import kotlinx.coroutines.launch
import timber.log.Timber
import javax.inject.Inject

@HiltViewModel
class YourFavoriteViewModel @Inject internal constructor(
    val userCommonRepository: UserCommonRepository,
    internal val analyticsManager: OCAnalyticsManager,
    val scalableNavigationRepository: ScalableNavigationRepository
) : ViewModel() {

    /**
     * The doctor the screen is acting on, together with its list position; null until a caller
     * sets it.
     */
    var selectedDoctor: SelectedDoctorDataItem? = null

    /**
     * Fetched from the repository on first access and kept afterwards, so every reader in this
     * view model shares the same instance.
     */
    val favoritesUIState: FavoritesUIState by lazy {
        scalableNavigationRepository.getFavoritesState()
    }

    /**
     * This initializer reads favoritesUIState, so the lazy fetch runs while the view model is
     * being constructed. Reassigning pageState later does not change favoritesUIState.pageState.
     */
    var pageState: YourDomainPageState = favoritesUIState.pageState

    fun createEmptyModel(state: YourDomainPageState): YourDomainGuestEmptyModel {
        return YourDomainGuestEmptyModel(
            favoritesUIState.let {
                // Only Empty selects the empty-state title and text; any other state, Guest
                // included, falls back to the guest texts.
                if (state == YourDomainPageState.Empty)
                    it.favoritesPageEmptyStateTitle
                else
                    it.favoritesPageGuestTitle
            },
            itemList = favoritesUIState.favoritesPageEmptyInfoCards.map {
                // Text and button are localized; deeplink and icon pass through unchanged.
                InfoCardElement(it.text.localize(), it.button.localize(), it.deeplink, it.icon)
            }.toMutableList(),
            description = favoritesUIState.let {
                if (state == YourDomainPageState.Empty)
                    it.favoritesPageEmptyStateText
                else
                    it.favoritesPageGuestText
            }
        )
    }

    /**
     * Records a screen view; title may be null and is passed through unchanged as the page name.
     */
    fun trackScreen(title: String?) {
        analyticsManager.trackEvent(
            AnalyticsEvents.AnalyticsTrackScreen(
                screenName = "ScalableNavigation_YourDomain_Favourites",
                plugin = "de.quadetia.pro.scalablenavigation",
                pageName = title
            )
        )
    }

    /**
     * Tracks a tap on the favourites list: the action, the tapped element's display type and the
     * component it belongs to.
     */
    fun trackYourDomainFavoritesScreenAction(action: String, displayType: String, componentName: String) {
        analyticsManager.trackEvent(
            AnalyticsEvents.AnalyticsTrackEvent(
                AnalyticsEventData(
                    screenName = "ScalableNavigation_YourDomain_Favourites",
                    action = action,
                    contentType = "de.quadetia.pro.scalablenavigation",
                    contentTypeValue = componentName,
                    displayType = displayType
                )
            )
        )
    }

    fun updateDoctorBookMarked(requestModel: RemoveBookMarkRequestModel, isSuccess: (Boolean) -> Unit) {
        viewModelScope.launch {
            try {
                scalableNavigationRepository.removeBookmark(requestModel)
                // Runs only after removeBookmark returns normally; an exception from either call
                // skips the true callback and reports false instead.
                userCommonRepository.hasAcceptedTerms()
                isSuccess(true)
            } catch (e: Exception) {
                // Timber.tag applies only to the next log call, so the error below is logged under
                // this tag.
                Timber.tag("Exception")
                Timber.e(e)
                isSuccess(false)
            }
        }
    }

}
