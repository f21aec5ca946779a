/*
 * Rebuilds a History from the URL-encoded JSON navigation argument, logs a screen view and seeds
 * the UI state; downloadConsent then fetches that history's PDF, stores the bytes in state and
 * emits an event with the bytes and a file name.
 */
package de.quadetia.pro.consentmanagement.ui.historydetail.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.quadetia.pro.consentmanagement.data.repository.ConsentRepository
import de.quadetia.pro.consentmanagement.ui.consenthistory.viewmodel.History
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import javax.inject.Inject
import timber.log.Timber

@HiltViewModel
class ConsentHistoryDetailViewModel @Inject internal constructor(
    savedStateHandle: SavedStateHandle,
    internal val analyticsManager: OCAnalyticsManager,
    private val consentRepository: ConsentRepository,
) : ViewModel() {

    private val uiState = MutableStateFlow(ConsentHistoryDetailUiState())
    val uiStateFlow: StateFlow<ConsentHistoryDetailUiState> = uiState.asStateFlow()

    /**
     * With no replay or buffer, an event emitted while nothing collects is dropped; otherwise emit
     * suspends until collectors take it.
     */
    internal val eventFlow = MutableSharedFlow<ConsentHistoryDetailEventState>()

    init {
        // A missing argument, or JSON that decodes to null, falls back to an empty History().
        val consentHistory = savedStateHandle.get<String?>("consentHistory")?.let {
            URLDecoder.decode(it, StandardCharsets.UTF_8.toString())
        }?.run {
            Json.decodeFromString<History?>(this)
        } ?: History()

        analyticsManager.trackEvent(AnalyticsEvents.AnalyticsTrackScreen(
            plugin = "de.quadetia.pro.consentmanagement",
            screenName = "Consent_HistoryDetails"
        ))
        // Replaces the whole state, so isLoading and content start at their defaults.
        uiState.value = ConsentHistoryDetailUiState(consentHistory)
    }

    fun downloadConsent() {
        viewModelScope.launch {
            try {
                uiState.update {
                    it.copy(isLoading = true)
                }
                // A result that is not a ByteArray throws ClassCastException, which the catch
                // below handles.
                val fetchConsent = consentRepository.fetchConsentPDF(uiStateFlow.value.history.id) as ByteArray?
                uiState.update {
                    it.copy(content = fetchConsent)
                }
                // A null result is still stored in state but emits no event.
                fetchConsent?.let {
                    // The file name is versionStatus plus ".pdf", so "2" gives "2.pdf".
                    eventFlow.emit(ConsentHistoryDetailEventState.ConsentPDFDownloadSuccessfully(it, uiStateFlow.value.history.versionStatus + ".pdf"))
                }
                uiState.update {
                    it.copy(isLoading = false)
                }
            } catch (e: Exception) {
                // On any failure, content keeps whatever value it had when the exception was
                // thrown.
                uiState.update {
                    it.copy(isLoading = false)
                }
                Timber.e(e)
            }
        }
    }

}
