/*
 * Submenu screen state: the list of flag rows, empty by default.
 */
package de.ey.engineroom.featureflag.viewmodel

data class FeatureFlagSubmenuUiState(
    val featureFlags: List<FeatureFlagContentElementUiState> = listOf(),
)
