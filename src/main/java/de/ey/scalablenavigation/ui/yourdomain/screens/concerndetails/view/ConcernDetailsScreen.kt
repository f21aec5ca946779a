/*
 * Connects the concern details view model to the UI. The route composable reads the view model's
 * state flow, plugin config and illness model, then passes them to a stateless screen together
 * with two view-model method references. The screen wraps the details view in a titled scaffold
 * with a back button, and adds a progress indicator while the state is Loading. Keeping the screen
 * free of the view model lets the preview drive it with fixed sample data and no-op callbacks.
 */
package de.ey.scalablenavigation.ui.yourdomain.screens.concerndetails.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import de.ey.commons.ui.progress.ShowProgressWithText
import de.ey.opencontract.uicomponents.scaffold.OCScaffoldWithTitle
import de.ey.scalablenavigation.ui.yourdomain.screens.concerndetails.model.ConcernDetailsPluginConfig
import de.ey.scalablenavigation.ui.yourdomain.screens.concerndetails.viewmodel.ConcernDetailsResponseState
import de.ey.scalablenavigation.ui.yourdomain.screens.concerndetails.viewmodel.ConcernDetailsViewModel
import de.ey.scalablenavigation.ui.yourdomain.screens.concernsresult.model.PotentialIllnessModel

@Composable
fun ConcernDetailsScreenRoute(
    onBackPressed: () -> Unit,
    viewModel: ConcernDetailsViewModel = hiltViewModel(),
    navigateToRoute: (String) -> Unit
) {
    // collectAsState subscribes during composition, so each new state the view model emits
    // recomposes the route with the latest value.
    val state = viewModel.state.collectAsState()
    val pluginConfig = viewModel.concernDetailsPluginConfig
    // Only the current value is handed on, not its holder, so the screen receives a plain model.
    val potentialIllnessModel = viewModel.potentialIllnessModel.value

    ConcernDetailsScreen(
        onBackPressed = onBackPressed,
        navigateToRoute = navigateToRoute,
        concernDetailsConfig = pluginConfig,
        concernDetailsResponseState = state.value,
        potentialIllnessModel = potentialIllnessModel,
        trackAction = viewModel::trackConcernDetailsActions,
        getFormattedUrlForNavigation = viewModel::getFormattedUrlForNavigation
    )
}


@Composable
fun ConcernDetailsScreen(
    onBackPressed: () -> Unit,
    navigateToRoute: (String) -> Unit,
    concernDetailsConfig: ConcernDetailsPluginConfig,
    concernDetailsResponseState: ConcernDetailsResponseState,
    potentialIllnessModel: PotentialIllnessModel,
    trackAction: (String, String, String) -> Unit,
    getFormattedUrlForNavigation: ((url: String) -> String)
) {
    // The title stays empty, and the scaffold's back button and the inner view share the same
    // onBackPressed callback.
    OCScaffoldWithTitle(
        title = "",
        showBackButton = true,
        onBackPressed = { onBackPressed() },
        content = {
            ConcernDetailsView(
                onBackPressed = onBackPressed,
                navigateToRoute = navigateToRoute,
                concernDetailsConfig = concernDetailsConfig,
                concernsDetailsResponseState = concernDetailsResponseState,
                potentialIllnessModel = potentialIllnessModel,
                trackAction = trackAction,
                getFormattedUrlForNavigation = getFormattedUrlForNavigation
            )
        }
    )

    // This is emitted after the scaffold, so the indicator appears alongside the content only in
    // the Loading state; every other state shows just the view.
    if (concernDetailsResponseState is ConcernDetailsResponseState.Loading) {
        ShowProgressWithText()
    }
}

@Preview
@Composable
fun PreviewConcernDetailsScreen() {
    // Shows the Success case with the sample irritable bowel data. The URL formatter here always
    // returns an empty string.
    ConcernDetailsScreen(
        onBackPressed = {},
        navigateToRoute = {},
        concernDetailsConfig = ConcernDetailsPreviewParameterData.pluginConfig,
        concernDetailsResponseState = ConcernDetailsResponseState.Success(concernDetails = ConcernDetailsPreviewParameterData.irritableBowelData),
        potentialIllnessModel = ConcernDetailsPreviewParameterData.selfCareIllness,
        trackAction = { _, _, _ -> },
        getFormattedUrlForNavigation = { _ -> "" }
    )
}
