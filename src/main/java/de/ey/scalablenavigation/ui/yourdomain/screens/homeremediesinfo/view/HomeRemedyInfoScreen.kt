/*
 * Shows a home remedy page for a concern whose details have loaded, and an error screen when there
 * is no description to show. The route collects the state of ConcernDetailsViewModel and turns a
 * Success state into a HomeRemediesInfoConfig. It also passes on the view model's error config and
 * its error-tracking callback. HomeRemedyInfoScreen then draws either a scaffold holding a
 * scrollable title and description, or HomeRemedyErrorScreen. The preview draws the content branch
 * with fixed texts.
 */
package de.ey.scalablenavigation.ui.yourdomain.screens.homeremediesinfo.view

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel

import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.header.OCScrollableColumn
import de.ey.opencontract.uicomponents.scaffold.OCScaffoldWithTitle
import de.ey.opencontract.uicomponents.text.ocTextFromString
import de.ey.opencontract.uicomponents.title.OCTitle
import de.ey.scalablenavigation.ui.yourdomain.screens.concerndetails.viewmodel.ConcernDetailsResponseState
import de.ey.scalablenavigation.ui.yourdomain.screens.concerndetails.viewmodel.ConcernDetailsViewModel
import de.ey.scalablenavigation.ui.yourdomain.screens.homeremediesinfo.viewmodel.model.HomeRemediesErrorConfig
import de.ey.scalablenavigation.ui.yourdomain.screens.homeremediesinfo.viewmodel.model.HomeRemediesInfoConfig

@OptIn(ExperimentalComposeUiApi::class)
@Composable
internal fun HomeRemedyInfoScreen(
    onBackPressed: () -> Unit,
    config: HomeRemediesInfoConfig?,
    errorConfig: HomeRemediesErrorConfig,
    trackErrorAction: () -> Unit
) {
    // Registered before the branch, so the system back gesture reaches onBackPressed on both the
    // content page and the error page.
    BackHandler { onBackPressed() }

    // Without a description there is nothing to show, so the error screen is displayed instead
    if (config?.moreInfoDescription == null) {
        HomeRemedyErrorScreen(onBackPressed, errorConfig, trackErrorAction)
    } else {
        // The scaffold gets an empty title because OCTitle below draws the page title, and that
        // title scrolls with the description.
        OCScaffoldWithTitle(
            title = "",
            showBackButton = true,
            onBackPressed = { onBackPressed() }
        ) {
            OCScrollableColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .background(OCTheme.colors.background, RectangleShape)
                    .padding(OCTheme.dimens.screenPadding)
                    .semantics { testTagsAsResourceId = true },
                scrollState = rememberScrollState()
            ) {
                // Here config cannot be null, because of the check above, so its fields are read
                // directly.
                OCTitle(
                    text = config.moreInfoTitle,
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTag("SelfCareHomeRemedyInfoTitle"),
                    style = OCTheme.typography.headline
                )
                Spacer(modifier = Modifier.padding(top = OCTheme.dimens.spacing))
                ocTextFromString(
                    text = config.moreInfoDescription,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = OCTheme.dimens.spacing, bottom = OCTheme.dimens.spacing)
                        .testTag("SelfCareHomeRemedyInfoDescription"),
                    color = OCTheme.colors.descriptionColor,
                    textAlign = TextAlign.Left,
                    style = OCTheme.typography.body.copy(letterSpacing = OCTheme.dimens.letterSpacing)
                )
            }
        }
    }
}

@Composable
fun HomeRemedyInfoScreenRoute(
    onBackPressed: () -> Unit,
    model: ConcernDetailsViewModel = hiltViewModel()
) {
    // Collected, so the page follows the details once they load. Any state other than Success
    // yields a null config, so loading and failure show the error screen.
    val state = model.state.collectAsState().value
    // One object serves two roles: it configures the error screen and supplies the prefix of the
    // success page title.
    val errorConfig = model.homeRemedyErrorScreenConfig
    HomeRemedyInfoScreen(
        onBackPressed = onBackPressed,
        config = if (state is ConcernDetailsResponseState.Success) {
            // A Success state whose advice is null still gives a non-null config, but with a null
            // description, so the error screen shows. Example: a page title text of "Home
            // remedies" and a concern name of "Cold" give the title "Home remedies Cold", with a
            // single space between them.
            HomeRemediesInfoConfig(
                moreInfoTitle = errorConfig.meineAnliegenHomeRemediesPageTitle + " " + state.concernDetails.name,
                moreInfoDescription = state.concernDetails.advice,
            )
        } else {
            null
        },
        errorConfig = errorConfig,
        trackErrorAction = model::trackErrorAction
    )
}

@Preview
@Composable
private fun PreviewHomeRemedyInfoScreen() {
    OCTheme {
        // The preview has a non-null description, so it only ever shows the content branch; the
        // default error config is passed only because the parameter is required.
        HomeRemedyInfoScreen(
            onBackPressed = {},
            config = HomeRemediesInfoConfig(
                moreInfoTitle = "Title",
                moreInfoDescription = "Description",
            ),
            errorConfig = HomeRemediesErrorConfig(),
            trackErrorAction = {}
        )
    }
}
