/*
 * One flag's row as display text, including the value an override would apply.
 */
package de.ey.engineroom.featureflag.viewmodel

data class FeatureFlagContentElementUiState(
    val flagName: String,
    val defaultValue: String,
    val currentValue: String,
    val overrideToValue: String,
)
