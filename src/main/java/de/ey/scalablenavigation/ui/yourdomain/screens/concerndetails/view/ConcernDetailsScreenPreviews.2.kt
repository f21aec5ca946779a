/*
 * Renders the details view inside OCTheme in three preview cases: success without an illness
 * model, success with the self-care illness model, and an empty state. Every preview uses the same
 * plugin config, no-op callbacks and a formatter that returns an empty string, so only the
 * response state and the illness model change between them.
 */
package de.ey.scalablenavigation.ui.yourdomain.screens.concerndetails.view

import androidx.compose.runtime.Composable
import de.ey.opencontract.base.theme.OCTheme
import de.ey.scalablenavigation.ui.yourdomain.screens.concerndetails.viewmodel.ConcernDetailsResponseState

@WithThemePreviews
@Composable
fun PreviewConcernDetailScreen() {
    OCTheme {
        ConcernDetailsView(
            result = ConcernDetailsResponseState.Success(data = ConcernDetailsPreviewParameterData.irritableBowelData),
            concernDetailsConfig = ConcernDetailsPreviewParameterData.pluginConfig,
            potentialIllnessModel = null,
            onBackPressed = {},
            navigateToRoute = {},
            trackAction = { _, _, _ -> },
            getFormattedUrlForNavigation = { "" }
        )
    }
}

@WithThemePreviews
@Composable
fun PreviewConcernDetailScreenConsult() {
    OCTheme {
        // Differs from the first preview only by passing a non-null illness model.
        ConcernDetailsView(
            result = ConcernDetailsResponseState.Success(data = ConcernDetailsPreviewParameterData.irritableBowelData),
            concernDetailsConfig = ConcernDetailsPreviewParameterData.pluginConfig,
            potentialIllnessModel = ConcernDetailsPreviewParameterData.selfCareIllness,
            onBackPressed = {},
            navigateToRoute = {},
            trackAction = { _, _, _ -> },
            getFormattedUrlForNavigation = { "" }
        )
    }
}

@WithThemePreviews
@Composable
fun PreviewConcernDetailScreenError() {
    OCTheme {
        // Pairs EmptyState with a null illness model to show the view when no details arrived.
        ConcernDetailsView(
            result = ConcernDetailsResponseState.EmptyState(),
            concernDetailsConfig = ConcernDetailsPreviewParameterData.pluginConfig,
            potentialIllnessModel = null,
            onBackPressed = {},
            navigateToRoute = {},
            trackAction = { _, _, _ -> },
            getFormattedUrlForNavigation = { "" }
        )
    }
}
