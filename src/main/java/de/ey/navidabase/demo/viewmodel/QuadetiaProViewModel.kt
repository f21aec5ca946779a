/*
 * Hilt-injected view model that keeps its UI state in a private MutableStateFlow and exposes it as
 * a read-only StateFlow.
 */
package de.ey.navidabase.demo.viewmodel

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class QuadetiaProViewModel @Inject constructor() :
    ViewModel() {

    /**
     * Starts from the default state with an empty list.
     */
    private val mutableUiState = MutableStateFlow(QuadetiaProBaseUiState())
    /**
     * Collectors can only read this view; emissions go through mutableUiState.
     */
    val uiState = mutableUiState.asStateFlow()
}
