/*
 * Exposes a read-only state flow holding one row per FeatureFlag entry, built from repository
 * reads. The click handlers map a row's key back to its flag, run the repository write in
 * viewModelScope, and then rebuild the whole list so every row shows the new values. Keys that
 * match no flag are only logged.
 */
package de.ey.engineroom.featureflag.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.ey.commons.data.repository.FeatureFlag
import de.ey.commons.data.repository.FeatureFlagRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class FeatureFlagSubmenuViewModel @Inject constructor(
    private val featureFlagRepository: FeatureFlagRepository,
) : ViewModel() {

    /**
     * Built during construction, so the repository is read before anyone collects the flow.
     */
    private val mutableUiState: MutableStateFlow<FeatureFlagSubmenuUiState> =
        MutableStateFlow(buildUiState())
    val uiState: StateFlow<FeatureFlagSubmenuUiState> = mutableUiState

    private fun buildUiState(): FeatureFlagSubmenuUiState =
        FeatureFlagSubmenuUiState(
            featureFlags = FeatureFlag.entries.map { flag ->
                val currentValue = featureFlagRepository.isEnabled(flag)
                val defaultValue = featureFlagRepository.isDefaultEnabled(flag)

                // The override always targets the opposite of the default: for example, a default
                // of false gives overrideToValue "true", whatever the current value is.
                FeatureFlagContentElementUiState(
                    flagName = flag.key,
                    defaultValue = defaultValue.toString(),
                    currentValue = currentValue.toString(),
                    overrideToValue = (!defaultValue).toString()
                )
            },
        )

    private fun updateUiState() {
        mutableUiState.update { buildUiState() }
    }

    fun onOverrideValueClicked(displayName: String) {
        // Matches on key, so the string passed in must be a flag key; if keys repeat, the first
        // match wins.
        val featureFlag = FeatureFlag.entries.firstOrNull { flag ->
            flag.key == displayName
        }
        if (featureFlag != null) {
            viewModelScope.launch {
                featureFlagRepository.setCurrentValue(
                    featureFlag,
                    !featureFlagRepository.isDefaultEnabled(featureFlag)
                )
                // Runs after the write in the same coroutine, so the rebuilt state reads the value
                // just set.
                updateUiState()
            }
        } else {
            Timber.d("Invalid FeatureFlag displayName")
        }
    }

    fun onResetValueClicked(displayName: String) {
        val featureFlag = FeatureFlag.entries.firstOrNull { flag ->
            flag.key == displayName
        }
        if (featureFlag != null) {
            viewModelScope.launch {
                featureFlagRepository.resetValue(featureFlag)
                updateUiState()
            }
        } else {
            Timber.d("Invalid FeatureFlag displayName")
        }
    }
}
