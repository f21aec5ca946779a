/*
 * Renders FeatureFlagSubmenuScreen inside OCTheme with a fixed list of three feature flag rows, so
 * the screen can be viewed with sample data and no view model.
 */
package de.ey.engineroom.featureflag.view

import androidx.compose.runtime.Composable
import de.ey.engineroom.featureflag.viewmodel.FeatureFlagContentElementUiState
import de.ey.engineroom.featureflag.viewmodel.FeatureFlagSubmenuUiState
import de.ey.opencontract.base.theme.OCTheme

@Composable
fun FeatureFlagSubmenuScreenPreview() {
    // The theme wrapper provides the values that composables read through OCTheme, such as
    // OCTheme.colors.
    OCTheme {
        // Each row passes four positional strings in the order FeatureFlagContentElementUiState
        // declares them, and the samples mix "true", "false" and "none".
        FeatureFlagSubmenuScreen(
            uiState = FeatureFlagSubmenuUiState(
                featureFlags = listOf(
                    FeatureFlagContentElementUiState(
                        "is_consent_before_login_enabled",
                        "false",
                        "none",
                        "true"
                    ),
                    FeatureFlagContentElementUiState(
                        "is_challenges_2_0_enabled",
                        "true",
                        "false",
                        "false"
                    ),
                    FeatureFlagContentElementUiState(
                        "is_komoot_lightweight_integration_enabled",
                        "false",
                        "true",
                        "true"
                    ),
                ),
            ),
        )
    }
}
