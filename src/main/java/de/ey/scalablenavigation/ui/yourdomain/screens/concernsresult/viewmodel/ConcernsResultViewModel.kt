/*
 * Holds the state of the concerns-result screen. The screen config and one history entry are
 * loaded from the repository on first use, and the entry is picked by the "history_id" navigation
 * argument. Compose flags track the dialog, the snackbar and the deletion. Construction logs a
 * screen-view analytics event. deleteHistory runs the repository delete in viewModelScope and sets
 * the flags from its result.
 */
package de.ey.scalablenavigation.ui.yourdomain.screens.concernsresult.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import de.ey.commons.models.UserDomainHistoryModel
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.scalablenavigation.data.repository.ScalableNavigationRepository

import javax.inject.Inject

import kotlinx.coroutines.launch

@HiltViewModel
class ConcernsResultViewModel @Inject internal constructor(
    savedStateHandle: SavedStateHandle,
    val repository: ScalableNavigationRepository,
    internal val analyticsManager: OCAnalyticsManager,
    val masterData: OCMasterDataManagerImpl,
) : ViewModel() {

    /**
     * Fetched only on the first .value read, not when the ViewModel is built.
     */
    val screenConfig = lazy { repository.getConcernsResultConfig() }
    /**
     * Falls back to an empty string when the argument is absent. That value is passed unchanged to
     * the repository calls below.
     */
    val historyId: String = savedStateHandle["history_id"] ?: ""
    /**
     * Fetched once on the first access and then kept for the ViewModel's lifetime.
     */
    val domainHistory = lazy { repository.getDomainHistoryItem(historyId) }

    /**
     * Compose state, so the UI recomposes when any flag changes. This class never changes
     * isDialogOpen or isSnackbarShown.
     */
    val isDialogOpen = mutableStateOf(false)
    val isSnackbarShown = mutableStateOf(false)
    val hasDeleteError = mutableStateOf(false)
    val isDeleted = mutableStateOf(false)
    val isDeleting = mutableStateOf(false)

    init{
        analyticsManager.trackEvent(
            AnalyticsEvents.AnalyticsTrackScreen(
                screenName = "ScalableNavigation_YourDomain_MieneAnliegenSymptomCheckResult",
                plugin = "de.quadetia.pro.scalablenavigation"
            )
        )
    }

    /**
     * isDeleting is set before the coroutine starts, so the UI shows progress at once. Both
     * branches clear it again. A non-null response marks success. Null sets hasDeleteError and
     * logs the error-snackbar screen event.
     */
    fun deleteHistory() {
        isDeleting.value=true
        viewModelScope.launch {
            val response = repository.deleteDomainHistory(historyId)
            if ( response != null){
                isDeleting.value=false
                isDeleted.value = true
            } else {
                isDeleting.value=false
                hasDeleteError.value = true
                analyticsManager.trackEvent(
                    AnalyticsEvents.AnalyticsTrackScreen(
                        screenName = "ScalableNavigation_YourDomain_MieneAnliegenSymptomCheckResult_Save_Snackbar_Error",
                        plugin = "de.quadetia.pro.scalablenavigation"
                    )
                )
            }
        }
    }

    fun hasHistoryText(): Boolean {
        // Reading the value triggers the lazy fetch. The cast throws if the value is not a
        // UserDomainHistoryModel. The result is false when the id is null or empty.
        return !((domainHistory.value as UserDomainHistoryModel).id.isNullOrEmpty())
    }
}
