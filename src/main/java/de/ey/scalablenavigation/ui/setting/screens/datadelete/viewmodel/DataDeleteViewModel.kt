/*
 * Holds the state for the data-delete settings screen: a lazily fetched plugin config, a StateFlow
 * of UI config, and a SharedFlow of one-off reset results. requestDataReset turns loading on, asks
 * the repository to reset the account, and maps the returned reason to an AccountResetStatus. It
 * writes that status into the UI state, emits it, and then turns loading off. A screen-view
 * analytics event is tracked once, when the view model is created.
 */
package de.ey.scalablenavigation.ui.setting.screens.datadelete.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.scalablenavigation.data.repository.ScalableNavigationRepository
import de.ey.scalablenavigation.ui.setting.screens.datadelete.viewmodel.model.DataDeleteUIStateConfig
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class DataDeleteViewModel @Inject internal constructor(
    private val repository: ScalableNavigationRepository,
    analyticsManager: OCAnalyticsManager,
) : ViewModel() {

    // Get plugin Config
    val dataDeletePluginConfig = lazy { repository.getDataDeleteConfig() }

    /**
     * Internal, so code in the same module can write state, while outside code reads uiState.
     */
    internal val mutableUiState = MutableStateFlow(DataDeleteUIStateConfig())
    val uiState: StateFlow<DataDeleteUIStateConfig> = mutableUiState.asStateFlow()

    /**
     * A SharedFlow with no replay, so a status emitted while nobody collects is dropped rather
     * than redelivered, unlike uiState.
     */
    private val resetStatusEvents = MutableSharedFlow<AccountResetStatus?>()
    val resetStatus = resetStatusEvents.asSharedFlow()

    init {
        analyticsManager.trackEvent(
            AnalyticsEvents.AnalyticsTrackScreen(
                "ScalableNavigation_Settings_DataDelete",
                plugin = "de.quadetia.pro.scalablenavigation"
            )
        )
    }

    fun requestDataReset() {
        viewModelScope.launch {
            mutableUiState.value = mutableUiState.value.copy(loading = true)
            val resetModel = repository.resetAccount()
            // valueOf throws IllegalArgumentException when resetReason matches no enum name; in
            // that case neither the state nor the event changes, but loading is still cleared.
            try {
                // A missing response yields a null status, which is still published
                val status = resetModel?.let { AccountResetStatus.valueOf(it.resetReason) }
                mutableUiState.value = mutableUiState.value.copy(resetAccountStatus = status)
                resetStatusEvents.emit(status)
            } catch (e: IllegalArgumentException) {
                // ignored
            }
            mutableUiState.value = mutableUiState.value.copy(loading = false)
        }
    }
}
