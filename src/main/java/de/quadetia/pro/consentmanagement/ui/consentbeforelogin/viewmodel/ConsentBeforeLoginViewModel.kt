/*
 * Loads the before-login consent model once at creation and publishes Loading, then Success or
 * Failure, through the read-only state flow. Screen actions become one-shot navigation events sent
 * over a channel and exposed as a flow, so each event is received by one collector once.
 */
package de.quadetia.pro.consentmanagement.ui.consentbeforelogin.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.quadetia.pro.consentmanagement.data.repository.ConsentRepository
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

@HiltViewModel
class ConsentBeforeLoginViewModel @Inject constructor(
    private val repository: ConsentRepository
) : ViewModel() {

    /**
     * Lazy, so the repository's config call runs on first access rather than at construction.
     */
    val _consentConfig by lazy { repository.getConsentConfig() }

    private val uiState = MutableStateFlow<ConsentBeforeLoginState>(ConsentBeforeLoginLoading)
    val state = uiState.asStateFlow()

    /**
     * Must stay below uiState, since initializers and init blocks run in declaration order.
     */
    init {
        viewModelScope.launch {
            val beforeLoginModel = repository.getConsentBeforeLoginModel()
            if (beforeLoginModel == null) {
                uiState.value = ConsentBeforeLoginFailure
            } else {
                uiState.value = ConsentBeforeLoginSuccess(beforeLoginModel)
            }
        }
    }

    /**
     * Rendezvous by default, so send suspends until collected; hence each send is launched.
     */
    private val navigationChannel = Channel<ConsentBeforeLoginNavigation>()
    val navigation = navigationChannel.receiveAsFlow()

    fun navigateToAokSelection(isAnonConsentSuccess: Boolean) {
        viewModelScope.launch { navigationChannel.send(NavigateToAOKSelection(isAnonConsentSuccess)) }
    }

    fun navigateToWebView(url: String) {
        viewModelScope.launch { navigationChannel.send(NavigateToWebView(url)) }
    }
}
