/*
 * Chooses which data-deletion result screen to show from the "status" argument in the saved state
 * and publishes it through a read-only StateFlow. Each screen state is built on demand from the
 * texts in the DataDeleteConfig that the repository returns, which is loaded once on first use.
 * The init block maps the status to a state once, when the ViewModel is created; nothing else here
 * changes the state afterwards. The screen calls logout before it leads home.
 */
package de.ey.scalablenavigation.ui.setting.screens.datadelete.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.ey.commons.data.repository.LogoutDelegate
import de.ey.commons.data.repository.LogoutDelegateImpl
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.scalablenavigation.R
import de.ey.scalablenavigation.data.repository.ScalableNavigationRepository
import de.ey.scalablenavigation.ui.setting.screens.datadelete.viewmodel.model.DataDeleteConfig
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class DataDeleteProgressViewModel @Inject internal constructor(
    val repository: ScalableNavigationRepository, savedStateHandle: SavedStateHandle, private val analyticsManager: OCAnalyticsManager, logoutDelegateImpl: LogoutDelegateImpl
) : ViewModel() {

    private val logoutDelegate: LogoutDelegate = logoutDelegateImpl

    /**
     * Lazy, so the repository is asked only once; it must stay declared above _state, whose
     * initializer builds inProgressState() and so reads this value during construction.
     */
    private val dataDeletePluginConfig = lazy { repository.getDataDeleteConfig() }

    // live state declaration
    private val _state = MutableStateFlow<DataDeletionProgressState>(inProgressState())
    val state: StateFlow<DataDeletionProgressState> = _state.asStateFlow()

    /**
     * A missing "status" argument falls back to FAILED, which shows the in-progress screen.
     */
    private val accountResetStatus = savedStateHandle.get<AccountResetStatus>("status") ?: AccountResetStatus.FAILED

    /**
     * Runs after the property initializers above it, so accountResetStatus and the config are
     * ready; the mapping is FAILED to in-progress, ERROR to error, SUCCESS to confirmed and UPDATE
     * to success.
     */
    init {
        viewModelScope.launch {
            when (accountResetStatus) {
                AccountResetStatus.FAILED -> {
                    updateState(inProgressState())
                    // Only the FAILED path records a screen-view analytics event.
                    analyticsManager.trackEvent(
                        AnalyticsEvents.AnalyticsTrackScreen(
                            screenName = "ScalableNavigation_Settings_DataDelete_Confirm_Snackbar_Error",
                            plugin = "de.quadetia.pro.scalablenavigation"
                        )
                    )
                }

                AccountResetStatus.ERROR -> {
                    updateState(errorState())
                }

                AccountResetStatus.SUCCESS -> {
                    updateState(confirmedState())
                }

                AccountResetStatus.UPDATE -> {
                    updateState(successState())
                }
            }
        }
    }

    /** Logs the user out (without sending them to the login) before the page leads home. */
    suspend fun logout() {
        // Suspends in the caller's coroutine; nothing in this class launches it.
        logoutDelegate.logoutUser(false)
    }

    /**
     * Only the subtype of the argument matters: a fresh instance of that kind is built from the
     * current config, and the passed object itself is discarded.
     */
    private fun updateState(state: DataDeletionProgressState) {
        when (state) {
            is DataDeletionConfirmed -> _state.value = confirmedState()
            is DataDeletionProgress -> _state.value = inProgressState()
            is DataDeletionProgressError -> _state.value = errorState()
            is DataDeletionProgressSuccess -> _state.value = successState()
        }
    }

    /**
     * Same image, texts and button as the in-progress state, but without the toast message.
     */
    private fun confirmedState(): DataDeletionConfirmed {
        return DataDeletionConfirmed(
            DataDeletionProgressModel(
                drawableId = R.drawable.ic_sn_data_deletion_confirmed, title = dataDeleteConfig.dataDeleteProgressTitle, description = dataDeleteConfig.dataDeleteProgressText, primaryButton = dataDeleteConfig.dataDeleteToHomeButton
            )
        )
    }

    /**
     * A getter with no backing field, so its position below the initializers does not affect
     * construction order.
     */
    private val dataDeleteConfig: DataDeleteConfig get() = dataDeletePluginConfig.value

    /**
     * The only state that carries the contact phone, email and an extra sub-text, with help as the
     * primary and home as the secondary action.
     */
    private fun errorState(): DataDeletionProgressError {
        return DataDeletionProgressError(
            DataDeletionProgressModel(
                drawableId = R.drawable.ic_sn_data_deletion_error, title = dataDeleteConfig.dataDeleteErrorTitle, description = dataDeleteConfig.dataDeleteErrorText, primaryButton = dataDeleteConfig.helpButton, secondaryButton = dataDeleteConfig.goBackToHomeButton, phone = dataDeleteConfig.dataDeleteErrorPhone, email = dataDeleteConfig.dataDeleteErrorEmail, errorSubText = dataDeleteConfig.dataDeleteErrorSubText
            )
        )
    }

    private fun inProgressState(): DataDeletionProgress {
        return DataDeletionProgress(
            DataDeletionProgressModel(
                drawableId = R.drawable.ic_sn_data_deletion_confirmed, title = dataDeleteConfig.dataDeleteProgressTitle, description = dataDeleteConfig.dataDeleteProgressText, primaryButton = dataDeleteConfig.dataDeleteToHomeButton, toastMessage = dataDeleteConfig.toastText
            )
        )
    }

    /**
     * Offers a logout-and-use-app button first and continuing registration second.
     */
    private fun successState(): DataDeletionProgressSuccess {
        return DataDeletionProgressSuccess(
            DataDeletionProgressModel(
                drawableId = R.drawable.ic_sn_data_deletion_success,
                title = dataDeleteConfig.successTitle,
                description = dataDeleteConfig.successText,
                primaryButton = dataDeleteConfig.useAppWithLogoutButton,
                secondaryButton = dataDeleteConfig.continueRegisterationButton
            )
        )
    }
}
