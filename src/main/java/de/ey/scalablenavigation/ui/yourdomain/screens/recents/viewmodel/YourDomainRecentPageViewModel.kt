/*
 * Holds the state and events behind the recents page of the domain section, covering bookmarked
 * motivations, the guest or empty page model, analytics taps and consent-gated navigation.
 * Bookmarks flow from the motivation repository into a StateFlow that starts at Loading and is
 * filled on construction. Deletes update the same flow locally so the list shrinks without a
 * reload. One-off navigation requests go through a channel exposed as a Flow, while page content
 * is computed on demand from the navigation repository.
 */
package de.ey.scalablenavigation.ui.yourdomain.screens.recents.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import de.ey.commons.utils.analytics.AnalyticsEventData
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.commons.utils.ifUserHasGivenConsents
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.opencontract.module.localization.localize
import de.ey.opencontract.module.masterdata.OCMasterDataManager
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.scalablenavigation.data.model.response.InfoCardElement
import de.ey.scalablenavigation.data.repository.ScalableNavigationRepository
import de.ey.scalablenavigation.data.repository.motivation.DomainMotivationRepository
import de.ey.scalablenavigation.ui.yourdomain.common.YourDomainGuestEmptyModel
import de.ey.scalablenavigation.ui.yourdomain.common.YourDomainPageState
import de.ey.scalablenavigation.ui.yourdomain.screens.recents.model.DomainMotivationBookMarkModel
import de.ey.scalablenavigation.ui.yourdomain.screens.recents.model.DomainMotivationModel

import javax.inject.Inject

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * Plugin id whose consent decides whether navigateBasedOnConsent opens challenges or asks for
 * consent.
 */
private const val CHALLENGES_PLUGIN_NAME = "de.quadetia.pro.challenge.sports"

@HiltViewModel
class YourDomainRecentPageViewModel @Inject internal constructor(
    internal val navigationRepository: ScalableNavigationRepository,
    private val motivationRepository: DomainMotivationRepository,
    internal val analyticsManager: OCAnalyticsManager,
    private val masterDataManager: OCMasterDataManager,
) : ViewModel() {

    /**
     * Read once on the first getRecentConfig call and then reused for the ViewModel's lifetime.
     */
    private val _recentConfig by lazy { navigationRepository.getRecentPageState() }

    private val mutableBookmarkState =
        MutableStateFlow<YourDomainMotivationBookmarkState>(MotivationBookmarkListLoading)
    val bookmarkState: StateFlow<YourDomainMotivationBookmarkState> =
        mutableBookmarkState.asStateFlow()

    /**
     * A default Channel has no buffer, so each send suspends until a collector of events takes it,
     * and each event reaches only one collector.
     */
    private val eventChannel = Channel<YourDomainRecentPageEvent>()
    val events: Flow<YourDomainRecentPageEvent> = eventChannel.receiveAsFlow()

    init {
        mutableBookmarkState.value = MotivationBookmarkListLoading
        fetchMotivationBookmark()
    }

    /**
     * Removes the bookmark in the repository and, only when that call returns non-null, drops the
     * item from the displayed list.
     */
    fun deleteBookmarkMotivation(motivationModel: DomainMotivationModel) {

        viewModelScope.launch {
            val countMotivationFlow = motivationRepository.removeBookmark(
                motivationId = motivationModel.motivationId
            )
            if (countMotivationFlow != null) {
                // If the current state is not Success, the list starts empty, so the page ends up
                // Empty.
                val tempList = when (val state = mutableBookmarkState.value) {
                    is MotivationBookmarkListSuccess -> {
                        state.motivationModel.bookmarkList
                    }

                    else -> emptyList()
                }.toMutableList()
                tempList.removeIf { item -> item.motivationId == motivationModel.motivationId }
                // For example, deleting one of three bookmarks leaves two and keeps Success, while
                // deleting the last one switches to Empty.
                if (tempList.isNotEmpty()) {
                    mutableBookmarkState.value = MotivationBookmarkListSuccess(
                        DomainMotivationBookMarkModel(tempList, (mutableBookmarkState.value as? MotivationBookmarkListSuccess)?.motivationModel?.targetCalorieCount ?: 0)
                    )
                } else {
                    mutableBookmarkState.value = MotivationBookmarkListEmpty
                }
                viewModelScope.launch {
                    motivationRepository.removeBookmark(
                        motivationId = motivationModel.motivationId
                    )
                }
            }
        }

    }

    /**
     * Tracks the removal of a bookmark from the recents page's bookmark cards.
     */
    fun trackDeleteBookMark() {
        trackRecentsAction("ScalableNavigation_YourDomain_Recents_Remove_BookMark_Action", "", "Icon", "")
    }

    /**
     * Tracks a tap on a bookmarked motivation card before its details open.
     */
    fun handleMotivationCardClick() {
        trackRecentsAction("ScalableNavigation_YourDomain_Recents_MotivationCard_Tap_Action", "", "Card", "")
    }

    /**
     * Tracks a tap on a recents card: the action, the card's title and the content type it opens
     * (for example "recentsDetail").
     */
    fun trackRecentCardTapAction(action: String, title: String, contentType: String) {
        trackRecentsAction(action, title, "Card", contentType)
    }

    /**
     * Every recents event uses the same screen name and fixed content type, so title lands in
     * contentTypeValue and the contentType argument in customContentType.
     */
    private fun trackRecentsAction(action: String, title: String, displayType: String, contentType: String) {
        analyticsManager.trackEvent(
            AnalyticsEvents.AnalyticsTrackEvent(
                AnalyticsEventData(
                    screenName = "ScalableNavigation_YourDomain_Recents",
                    action = action,
                    contentType = "de.quadetia.pro.scalablenavigation",
                    contentTypeValue = title,
                    displayType = displayType,
                    customContentType = contentType
                )
            )
        )
    }

    /**
     * For any other display name, nothing is launched and the state stays at whatever it was,
     * which is Loading on first use.
     */
    fun fetchMotivationBookmark() {
        // Bookmarks are only loaded for these two configurations
        if (navigationRepository.getDisplayName() == "aokbw" || navigationRepository.getDisplayName() == "aoknw") {
            viewModelScope.launch {
                val bookmarkResult = motivationRepository.fetchMotivationBookmarks()
                // A null result is shown as the Empty state instead of an error.
                if (bookmarkResult != null) {
                    mutableBookmarkState.value =
                        MotivationBookmarkListSuccess(bookmarkResult)
                } else {
                    mutableBookmarkState.value = MotivationBookmarkListEmpty
                }
            }
        }
    }

    /**
     * Empty only when goal, kompass and video consultation transactions are all empty; any single
     * entry makes the page Filled.
     */
    fun computePageState(): YourDomainPageState {
        val transactions = navigationRepository.getActiveTransactions()
        val pageState =
            if (transactions.goal.isEmpty() && transactions.kompass.isEmpty() && transactions.videoConsultation.isEmpty()) {
                YourDomainPageState.Empty
            } else {
                YourDomainPageState.Filled
            }

        // Guest wins over the transaction check, so a disabled domain with active transactions
        // still yields Guest.
        return if (!navigationRepository.isDomainEnabled()) YourDomainPageState.Guest else pageState
    }

    fun getRecentConfig(): YourDomainRecentPageUiState = _recentConfig

    /**
     * Only Empty selects the empty-state title and text, and any other state, Guest or Filled,
     * gets the guest texts.
     */
    fun buildGuestEmptyModel(state: YourDomainPageState): YourDomainGuestEmptyModel {
        val config = getRecentConfig()
        return YourDomainGuestEmptyModel(
            title = if (state == YourDomainPageState.Empty) {
                config.recentsPageEmptyStateTitle
            } else {
                config.recentsPageGuestTitle
            },
            itemList = config.recentsPageEmptyInfoCards.map {
                InfoCardElement(
                    it.text.localize(),
                    it.button.localize(),
                    it.deeplink,
                    it.icon,
                )
            }.toMutableList(),
            description = if (state == YourDomainPageState.Empty) {
                config.recentsPageEmptyStateText
            } else {
                config.recentsPageGuestText
            }
        )
    }

    fun navigateBasedOnConsent(path: String) {
        viewModelScope.launch {
            // The consent check runs inside the coroutine, and the path is passed on only when
            // consent is given.
            if (OCMasterDataManagerImpl.instance.ifUserHasGivenConsents(CHALLENGES_PLUGIN_NAME)) {
                eventChannel.send(YourDomainRecentPageEvent.NavigateToChallenges(path))
            } else {
                eventChannel.send(YourDomainRecentPageEvent.ShowConsent)
            }
        }
    }
}
