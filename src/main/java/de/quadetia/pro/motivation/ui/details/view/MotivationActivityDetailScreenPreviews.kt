/*
 * Two Compose previews render the motivation detail screen, each with no-op event callbacks, the
 * sample UI config, a default DetailContentUiState and visible content. They differ only in the
 * detail response passed, so together they show the screen with sample detail data and with an
 * empty response.
 */
package de.quadetia.pro.motivation.ui.details.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewLightDark
import de.quadetia.pro.motivation.ui.details.model.ActivityDetailsPreviewParameterData
import de.quadetia.pro.motivation.ui.details.model.DetailScreenEventHandler
import de.quadetia.pro.motivation.ui.details.viewmodel.DetailContentUiState
import de.quadetia.pro.motivation.ui.details.viewmodel.FetchDetailResponseEmptyState
import de.quadetia.pro.motivation.ui.details.viewmodel.FetchDetailResponseSuccess

/**
 * PreviewLightDark renders this composable twice, once in the light and once in the dark theme.
 */
@PreviewLightDark
@Composable
fun PreviewMotivationDetails() {
    // Wrapping the sample detail model in FetchDetailResponseSuccess makes the screen take its
    // loaded-content path.
    MotivationActivityDetailScreen(
        eventHandler = DetailScreenEventHandler(
            onTopAppBarNavigationClick = {},
            onFetchNextMotivationDetail = {},
            onCommitSelectedMotivationDetail = {},
            onShowSnackbar = { _: Int, _: Int -> },
            onToggleUiText = {},
            onNavigate = {},
            onUiControlsEvent = {}
        ),
        uiState = ActivityDetailsPreviewParameterData.sampleUiConfig,
        detailResponse = FetchDetailResponseSuccess(ActivityDetailsPreviewParameterData.sampleDetailModel),
        contentUiState = DetailContentUiState(),
        isContentVisible = true,
        onPageChanged = { _, _ -> }
    )
}

/**
 * Passes FetchDetailResponseEmptyState, so this preview shows how the screen renders that
 * response.
 */
@PreviewLightDark
@Composable
fun PreviewMotivationDetailsErrorState() {
    // Only detailResponse differs from the preview above, so any visual difference comes from the
    // response alone.
    MotivationActivityDetailScreen(
        eventHandler = DetailScreenEventHandler(
            onTopAppBarNavigationClick = {},
            onFetchNextMotivationDetail = {},
            onCommitSelectedMotivationDetail = {},
            onShowSnackbar = { _: Int, _: Int -> },
            onToggleUiText = {},
            onNavigate = {},
            onUiControlsEvent = {}
        ),
        uiState = ActivityDetailsPreviewParameterData.sampleUiConfig,
        detailResponse = FetchDetailResponseEmptyState,
        contentUiState = DetailContentUiState(),
        isContentVisible = true,
        onPageChanged = { _, _ -> }
    )
}
