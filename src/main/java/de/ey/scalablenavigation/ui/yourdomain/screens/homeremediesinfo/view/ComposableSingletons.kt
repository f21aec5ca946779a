package de.ey.scalablenavigation.ui.yourdomain.screens.homeremediesinfo.view

import androidx.compose.runtime.Composable

/**
 * Lambdas in object vals are created once; every reference reuses the same instance.
 */
internal object ComposableSingletons {
    internal object HomeRemedyErrorScreenKt {
        // Error screen with sample data and no-op callbacks
        val errorScreenContent: @Composable () -> Unit = {
            HomeRemedyErrorScreen({}, HomeRemediesErrorParameterData.config, {})
        }
    }
    /**
     * Uses the same error sample as the error screen.
     */
    internal object HomeRemedyInfoScreenKt {
        // Info screen with sample data and no-op callbacks
        val infoScreenContent: @Composable () -> Unit = {
            HomeRemedyInfoScreen(
                {},
                HomeRemediesInfoParameterData.Config,
                HomeRemediesErrorParameterData.config,
                {},
            )
        }
    }
}
