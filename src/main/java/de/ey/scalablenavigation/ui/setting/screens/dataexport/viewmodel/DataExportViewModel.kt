/*
 * Drives the data-export settings screen by turning the user's check-box choices into a repository
 * export call on the injected IO dispatcher. The selection setters and the pending export type
 * only write uiState. The two export methods raise isLoading and call
 * DataExportRepository.exportData with two flags. They keep the returned bytes in uiState, then
 * emit a one-off event on events. A screen view is tracked at creation, and an error screen is
 * tracked when an export throws.
 */
package de.ey.scalablenavigation.ui.setting.screens.dataexport.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.ey.commons.di.coroutine.IODispatcher
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.commons.utils.currentTimestamp
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.scalablenavigation.data.repository.ScalableNavigationRepository
import de.ey.scalablenavigation.data.repository.dataexport.DataExportRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
internal class DataExportViewModel @Inject constructor(
    private val scalableNavigationRepository: ScalableNavigationRepository,
    private val dataExportRepository: DataExportRepository,
    private val analyticsManager: OCAnalyticsManager,
    @IODispatcher private val dispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * Single source of screen state; every change goes through update, whose atomic
     * compare-and-set keeps UI calls and export coroutines from overwriting each other's copies.
     */
    val uiState = MutableStateFlow(DataExportUiState())
    /**
     * No replay and no buffer: emit waits for current collectors, and an event emitted while
     * nothing is subscribed is dropped.
     */
    val events = MutableSharedFlow<DataExportEvent>()
    /**
     * Fetched from the repository on first access and then kept for the ViewModel's lifetime.
     */
    val dataExportUiConfig by lazy {
        scalableNavigationRepository.getDataExportConfig()
    }

    /**
     * Runs once per ViewModel instance, so the screen view is logged once per creation.
     */
    init {
        analyticsManager.trackEvent(
            AnalyticsEvents.AnalyticsTrackScreen(
                "ScalableNavigation_Settings_DataExport",
                null,
                "de.quadetia.pro.scalablenavigation"
            )
        )
    }

    /**
     * Exports both data sets regardless of the check boxes; a null result emits Error without the
     * analytics error event, which only the exception path sends.
     */
    fun exportAllData() {

        viewModelScope.launch(dispatcher) {
            uiState.update {
                it.copy(isLoading = true)
            }
            try {
                val content = dataExportRepository.exportData(true, true)
                if (content == null) {
                    events.emit(DataExportEvent.Error)
                } else {
                    uiState.update {
                        // Bytes are stored before the event is emitted, so a collector reacting to
                        // the event already finds them in uiState.
                        it.copy(content = content)
                    }
                    events.emit(
                        DataExportEvent.FileContentIsReady(
                            content = content,
                            fileName = "Quadetia_Daten_${currentTimestamp()}.pdf"
                        )
                    )
                }
            } catch (exception: Exception) {
                events.emit(DataExportEvent.Error)
                Timber.e(exception)
                trackSnackbarError()
            }
            // Reached after the success, null and exception paths alike, clearing the loading
            // flag.
            uiState.update {
                it.copy(isLoading = false)
            }
        }
    }

    fun exportSelectedData() {
        // Both boxes ticked is handled as a full export, which also gives the combined file name;
        // with neither ticked, exportData is called with false, false.
        if (uiState.value.exportHealthHistory && uiState.value.exportDoctorsData) {
            exportAllData()
        } else {
            viewModelScope.launch(dispatcher) {
                uiState.update {
                    it.copy(isLoading = true)
                }
                try {
                    val content =
                        dataExportRepository.exportData(
                            uiState.value.exportDoctorsData,
                            uiState.value.exportHealthHistory
                        )
                    // Null content emits Error, as in exportAllData; isLoading is reset
                    // afterwards.
                    content?.let { body ->
                        uiState.update {
                            it.copy(content = content)
                        }
                        events.emit(
                            DataExportEvent.FileContentIsReady(
                                content = body,
                                fileName = if (uiState.value.exportDoctorsData) {
                                    "meine_aertzte_${currentTimestamp()}.pdf"
                                } else {
                                    "meine_Anliegen_Details_${currentTimestamp()}.pdf"
                                }
                            )
                        )
                    } ?: events.emit(DataExportEvent.Error)
                } catch (exception: Exception) {
                    events.emit(DataExportEvent.Error)
                    Timber.e(exception)
                    trackSnackbarError()
                }
                uiState.update {
                    it.copy(isLoading = false)
                }
            }
        }
    }

    fun selectExportHealthHistory(selected: Boolean) {
        uiState.update { it.copy(exportHealthHistory = selected) }
    }

    fun selectExportDoctorData(selected: Boolean) {
        uiState.update { it.copy(exportDoctorsData = selected) }
    }

    /** Remembers which export the user asked for, so the permission callback can start it. */
    fun selectDataExportType(type: DataExportType) {
        uiState.update { it.copy(dataExportType = type) }
    }

    fun trackSnackbarError() {
        val screen =
            AnalyticsEvents.AnalyticsTrackScreen(
                "ScalableNavigation_Settings_DataExport_Confirm_Snackbar_Error",
                null,
                "de.quadetia.pro.scalablenavigation"
            )
        analyticsManager.trackEvent(screen)
    }
}
