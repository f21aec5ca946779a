/*
 * Backs the video consultation result screen by reading the history id from the navigation
 * arguments and loading the screen config and the matching history entry from the repository on
 * first use. It exposes Compose state flags for the UI. Creating it logs a screen-view analytics
 * event, and deleteHistory reports its outcome by raising either the success or the error flag.
 */
package de.ey.scalablenavigation.ui.yourdomain.screens.videoconsultationresult.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.scalablenavigation.data.repository.ScalableNavigationRepository
import javax.inject.Inject

@HiltViewModel
class VideoConsultationResultViewModel @Inject internal constructor(
    savedStateHandle: SavedStateHandle,
    private val repository: ScalableNavigationRepository,
    internal val analyticsManager: OCAnalyticsManager,
    val masterData: OCMasterDataManagerImpl,
) : ViewModel() {

    /**
     * A missing argument becomes an empty string, which is still passed to the repository
     * unchanged.
     */
    val historyId: String = savedStateHandle.get<String>("history_id") ?: ""

    /**
     * Both lazies defer the repository call until .value is first read and then reuse that result.
     */
    val videoConsultationUiConfig = lazy {
        repository.getVideoConsultationConfig()
    }

    val resultsData = lazy {
        repository.getDomainHistoryItem(historyId)
    }

    val isDialogVisible = mutableStateOf(false)
    val isLoading = mutableStateOf(false)
    val deleteError = mutableStateOf(false)
    val deleteSuccess = mutableStateOf(false)

    init {
        analyticsManager.trackEvent(
            AnalyticsEvents.AnalyticsTrackScreen(
                screenName = "ScalableNavigation_YourDomain_MeineAnliegenVideoConsult", plugin = "de.quadetia.pro.scalablenavigation"
            )
        )
    }
    /**
     * Only ever sets flags to true; a non-null repository result counts as success, while null
     * also logs the error analytics event.
     */
    suspend fun deleteHistory() {
        when {
            repository.deleteDomainHistory(historyId) != null -> {
                deleteSuccess.value = true
            }

            else -> {
                deleteError.value = true
                val deleteButtonShort =
                    AnalyticsEvents.AnalyticsTrackScreen(screenName = "ScalableNavigation_YourDomain_MeineAnliegenVideoConsult_Save_Snackbar_Error", plugin = "de.quadetia.pro.scalablenavigation")
                analyticsManager.trackEvent(event = deleteButtonShort)
            }
        }
    }

    fun hasContent(): Boolean {
        // A null or empty id gives false. Reading value here triggers the item load on the first
        // call.
        return resultsData.value.id?.let { it.length > 0 } ?: false
    }

}
