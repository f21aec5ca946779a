/*
 * Drives the doctor search modal by reading a JSON plugin config once at construction and turning
 * its localized texts into the initial UI state. Each text change cancels the previous search and,
 * for queries of three or more characters, asks the repository for autocomplete results. Two
 * StateFlows carry the output: uiState holds labels and result categories, while eventState
 * reports loading, success, failure or a too-short query. Callers invoke searchDoctors on every
 * text change and clearSearchResults to reset both flows.
 */
package de.ey.doctorsearch.searchmodal.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import dagger.hilt.android.lifecycle.HiltViewModel
import de.ey.doctorsearch.network.DoctorSearchPluginConfig
import de.ey.doctorsearch.network.domain.model.doctorSearchModal.DoctorCategory
import de.ey.doctorsearch.network.repo.DoctorSearchRepository
import de.ey.opencontract.module.localization.resolveLocalizedString
import de.ey.opencontract.utilities.PluginConfigManager
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class DoctorSearchModalViewModel @Inject constructor(
    private val repository: DoctorSearchRepository,
    pluginConfigManager: PluginConfigManager,
) : ViewModel() {

    private val _uiState = MutableStateFlow(DoctorSearchModalUIState())
    val uiState: StateFlow<DoctorSearchModalUIState> = _uiState.asStateFlow()

    /**
     * Starts as DoctorSearchQueryLengthInsufficient, so before any typing the UI sees the same
     * state it gets for a query that is too short.
     */
    private val _eventState =
        MutableStateFlow<DoctorSearchModalEventState>(DoctorSearchModalEventState.DoctorSearchQueryLengthInsufficient)
    val eventState: StateFlow<DoctorSearchModalEventState> = _eventState.asStateFlow()

    /**
     * Holds the most recent search coroutine, so the next call can cancel it and a slow older
     * response cannot overwrite newer results.
     */
    private var searchJob: Job? = null

    init {
        val gson = Gson()
        // The plugin config is looked up under a fixed plugin key and parsed with Gson into
        // DoctorSearchPluginConfig.
        val doctorSearchPluginConfig = pluginConfigManager.getConfig("de.quadetia.pro.doctorsearch")
        val config: DoctorSearchPluginConfig =
            gson.fromJson(
                doctorSearchPluginConfig,
                DoctorSearchPluginConfig::class.java,
            )

        // Every label is resolved with resolveLocalizedString(null, null). A missing
        // searchMaskView or a missing field falls back to an empty string, so no label in the
        // state is null, and doctorResults starts empty.
        _uiState.value =
            DoctorSearchModalUIState(
                doctorSearchInputFieldLocationDefaultText =
                    config.searchMaskView?.doctorSearchInputFieldLocationDefaultText?.resolveLocalizedString(null, null)
                        ?: "",
                doctorSearchInputFieldLocationHelperText =
                    config.searchMaskView?.doctorSearchInputFieldLocationHelperText?.resolveLocalizedString(null, null)
                        ?: "",
                doctorSearchInputFieldDoctorDefaultText =
                    config.searchMaskView?.doctorSearchMaskDoctorFieldDefaultText?.resolveLocalizedString(null, null)
                        ?: "",
                doctorSearchInputFieldDoctorHelperText =
                    config.searchMaskView?.doctorSearchInputFieldDoctorHelperText?.resolveLocalizedString(null, null)
                        ?: "",
                doctorSearchSearchModalGpsLocation =
                    config.searchMaskView?.doctorSearchSearchModalGpsLocation?.resolveLocalizedString(null, null)
                        ?: "",
                doctorSearchSearchModalGpsDisabledInfoText =
                    config.searchMaskView?.doctorSearchSearchModalGpsDisabledInfoText?.resolveLocalizedString(null, null)
                        ?: "",
                doctorSearchSearchModalGpsDisabledButton =
                    config.searchMaskView?.doctorSearchSearchModalGpsDisabledButton?.resolveLocalizedString(null, null)
                        ?: "",
                doctorSearchSearchModalErrorNoResults =
                    config.searchMaskView?.doctorSearchSearchModalErrorNoResults?.resolveLocalizedString(null, null)
                        ?: "",
                doctorSearchLocationListItemErrorTitle =
                    config.searchMaskView?.doctorSearchLocationListItemErrorTitle?.resolveLocalizedString(null, null)
                        ?: "",
                doctorSearchLocationListItemErrorDescription =
                    config.searchMaskView?.doctorSearchLocationListItemErrorDescription
                        ?.resolveLocalizedString(null, null)
                        ?: "",
                doctorSearchLocationListItemErrorButton =
                    config.searchMaskView?.doctorSearchLocationListItemErrorButton?.resolveLocalizedString(null, null)
                        ?: "",
                doctorResults = emptyList(),
                collapseButtonTitle =
                    config.searchMaskView?.doctorSearchCollapseButtonTitle?.resolveLocalizedString(null, null)
                        ?: "",
            )
    }

    fun searchDoctors(updatedText: String) {
        // Cancelling comes before the length check, so shortening the text below three characters
        // also stops a search still in flight.
        searchJob?.cancel()
        // For example, "ab" (length 2) clears results, while "abc" (length 3) launches a
        // repository call.
        if (updatedText.length >= 3) {
            searchJob = viewModelScope.launch {
                // Loading is set inside the coroutine, so a search cancelled before it starts
                // never emits it.
                _eventState.value = DoctorSearchModalEventState.Loading
                try {
                    if (updatedText.length >= 3) {
                        run {
                            val response =
                                repository.autoCompleteDoctor(
                                    updatedText,
                                )
                            // A null response or null results takes the elvis branch below.
                            // Otherwise each category is copied into a new DoctorCategory, and
                            // uiState is updated before eventState, so an observer reacting to the
                            // event already finds the results in uiState.
                            response?.results?.let { results ->
                                _uiState.update { currentState ->
                                    currentState.copy(
                                        doctorResults =
                                            results.map { category ->
                                                DoctorCategory(
                                                    categoryName = category.categoryName,
                                                    matchesCount = category.matchesCount,
                                                    matches = category.matches,
                                                )
                                            },
                                    )
                                }
                                // An empty list still replaces any earlier results in uiState,
                                // then reports a Failure with a no-result message rather than
                                // Success.
                                if (results.isEmpty()) {
                                    _eventState.value =
                                        DoctorSearchModalEventState.Failure("No search result found")
                                } else {
                                    _eventState.value =
                                        DoctorSearchModalEventState.Success(results)
                                }
                            } ?: run {
                                Timber.tag("Response")
                                    .d("Api Response is null")
                                _eventState.value =
                                    DoctorSearchModalEventState.Failure("Api Response is null")
                            }
                        }
                    } else {
                        _eventState.value =
                            DoctorSearchModalEventState.DoctorSearchQueryLengthInsufficient
                    }
                } catch (e: CancellationException) {
                    // Rethrown so a job cancelled by a newer keystroke ends quietly instead of
                    // posting the generic error state below.
                    throw e
                } catch (e: Exception) {
                    // Any other exception, such as a repository or network error, is logged and
                    // surfaced only as a generic Failure message.
                    Timber.tag("Exception").e(e)
                    _eventState.value =
                        DoctorSearchModalEventState.Failure("An error occurred")
                }
            }
        } else {
            clearSearchResults()
        }
    }

    /**
     * Public so the UI can reset directly. It resets eventState to the short-query state and
     * empties doctorResults, but does not cancel searchJob itself; searchDoctors does that before
     * calling it.
     */
    fun clearSearchResults() {
        _eventState.value = DoctorSearchModalEventState.DoctorSearchQueryLengthInsufficient
        _uiState.update { currentState -> currentState.copy(doctorResults = emptyList()) }
    }
}
