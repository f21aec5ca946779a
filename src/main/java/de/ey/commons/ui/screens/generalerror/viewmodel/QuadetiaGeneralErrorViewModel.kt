/*
 * Backs the general error screen: it loads the screen's UI config from the repository on first
 * read and turns button clicks into navigation events. Each click launches a coroutine in the view
 * model scope that sends an event into a channel, which the UI collects through navigationEvents.
 * Skipping login first logs the user out and only then sends its event.
 */
package de.ey.commons.ui.screens.generalerror.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.ey.commons.data.repository.LogoutDelegate
import de.ey.commons.data.repository.LogoutDelegateImpl
import de.ey.commons.data.repository.error.ErrorConfigRepository
import de.ey.commons.ui.screens.generalerror.model.QuadetiaGeneralErrorUiConfig
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

@HiltViewModel
class QuadetiaGeneralErrorViewModel @Inject constructor(
    quadetiaErrorConfigRepository: ErrorConfigRepository,
    logoutDelegateImpl: LogoutDelegateImpl
) : ViewModel() {

    private val repository: ErrorConfigRepository = quadetiaErrorConfigRepository
    private val logoutDelegate: LogoutDelegate = logoutDelegateImpl

    /**
     * Computed on first access only, and later reads return the same config.
     */
    val quadetiaGeneralErrorUiConfig: QuadetiaGeneralErrorUiConfig by lazy {
        repository.getGeneralErrorUiConfig()
    }

    /**
     * A rendezvous channel, so send suspends until a collector takes the event, and each event
     * reaches only one collector.
     */
    private val navigationChannel = Channel<QuadetiaGeneralErrorNavigationEvents>()

    val navigationEvents: Flow<QuadetiaGeneralErrorNavigationEvents> = navigationChannel.receiveAsFlow()

    fun onLoginWebViewClicked() {
        viewModelScope.launch {
            navigationChannel.send(NavigateToLoginWebView)
        }
    }

    fun onSkipLoginClicked() {
        viewModelScope.launch {
            navigateToScalableNavigation()
        }
    }

    /**
     * Logs out before navigating to the scalable navigation.
     */
    private suspend fun navigateToScalableNavigation() {
        logoutDelegate.logoutUser(true)
        navigationChannel.send(NavigateToScalableNavigation)
    }
}
