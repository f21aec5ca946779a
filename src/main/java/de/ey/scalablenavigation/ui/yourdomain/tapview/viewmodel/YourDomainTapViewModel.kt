/*
 * Hilt-injected view model that reads the tap screen's state once from the navigation repository
 * and exposes it as a read-only StateFlow. It also keeps a Compose int state for the selected tap,
 * starting at 0, apart from the flow's selectedTapID. fetchUserTransactions runs in viewModelScope
 * and queries terms acceptance only when the repository reports the domain enabled.
 */
package de.ey.scalablenavigation.ui.yourdomain.tapview.viewmodel

import androidx.compose.runtime.mutableIntStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import de.ey.commons.data.repository.UserCommonRepository
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.scalablenavigation.data.repository.ScalableNavigationRepository

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class YourDomainTapViewModel @Inject internal constructor(
    private val userCommonRepository: UserCommonRepository,
    internal val analyticsManager: OCAnalyticsManager,
    private val scalableNavigationRepository: ScalableNavigationRepository
) : ViewModel() {

    /**
     * Lazy, but mutableUiState's initializer reads it during construction, so the repository is
     * called when the view model is created.
     */
    private val yourDomainPageConfig by lazy {
        scalableNavigationRepository.getDomainTapState()
    }

    /**
     * Internal, so code in the same module can push new state, while outside callers get only
     * uiState.
     */
    internal val mutableUiState =
        MutableStateFlow(yourDomainPageConfig)

    val uiState: StateFlow<YourDomainTapUiState> = mutableUiState.asStateFlow()

    val selectedTapId = mutableIntStateOf(0)

    fun fetchUserTransactions() {
        viewModelScope.launch {
            if (scalableNavigationRepository.isDomainEnabled()) {
                userCommonRepository.hasAcceptedTerms()
            }
        }
    }
}
