package de.ey.scalablenavigation.ui.yourdomain.screens.concerndetails.view

import androidx.compose.runtime.Composable
import de.ey.scalablenavigation.ui.yourdomain.screens.concerndetails.viewmodel.ConcernDetailsResponseState

/**
 * Success State Preview
 * Displays the screen with the irritable bowel data
 */
private val successPreview: @Composable () -> Unit = {
    ConcernDetailsScreen(
        onBack = {},
        onLink = {},
        pluginConfig = ConcernDetailsPreviewParameterData.pluginConfig,
        responseState = ConcernDetailsResponseState.Success(
            concernDetails = ConcernDetailsPreviewParameterData.irritableBowelData,
        ),
        potentialIllness = ConcernDetailsPreviewParameterData.irritableBowelIllness,
        onSubmit = navigate@{ _, _, _ -> },
        onResult = { _ -> "" },
    )
}


/**
 * Empty State Preview
 * Displays the screen when no data is available
 */
private val emptyStatePreview: @Composable () -> Unit = {
    ConcernDetailsScreen(
        onBack = {},
        onLink = {},
        pluginConfig = ConcernDetailsPreviewParameterData.pluginConfig,
        responseState = ConcernDetailsResponseState.EmptyState,
        potentialIllness = ConcernDetailsPreviewParameterData.irritableBowelIllness,
        onSubmit = navigate@{ _, _, _ -> },
        onResult = { _ -> "" },
    )
}

/**
 * Success Consultation Preview
 * Displays the screen with the acute bronchitis data
 */
private val successWithDataPreview: @Composable () -> Unit = {
    ConcernDetailsScreen(
        onBack = {},
        onLink = {},
        pluginConfig = ConcernDetailsPreviewParameterData.pluginConfig,
        responseState = ConcernDetailsResponseState.Success(
            concernDetails = ConcernDetailsPreviewParameterData.acuteBronchitisData,
        ),
        potentialIllness = ConcernDetailsPreviewParameterData.acuteBronchitisIllness,
        onSubmit = navigate@{ _, _, _ -> },
        onResult = { _ -> "" },
    )
}
