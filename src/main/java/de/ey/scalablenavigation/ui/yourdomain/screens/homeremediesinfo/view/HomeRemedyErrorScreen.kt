/*
 * Shows a full-screen error state for the home remedies page: a titled scaffold with a scrollable,
 * padded column holding the page title and a centred error view, both filled from the texts in
 * HomeRemediesErrorConfig. The system back gesture and the scaffold's back action both call
 * onBackPressed, and trackErrorAction runs once when the error content first enters composition. A
 * private composable renders the screen inside the theme with empty callbacks.
 */
package de.ey.scalablenavigation.ui.yourdomain.screens.homeremediesinfo.view

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextAlign

import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.errorstate.OCErrorView
import de.ey.opencontract.uicomponents.errorstate.OCErrorStateConfigs
import de.ey.opencontract.uicomponents.header.OCScrollableColumn
import de.ey.opencontract.uicomponents.scaffold.OCScaffoldWithTitle
import de.ey.opencontract.uicomponents.title.OCTitle
import de.ey.scalablenavigation.R
import de.ey.scalablenavigation.ui.yourdomain.screens.homeremediesinfo.viewmodel.model.HomeRemediesErrorConfig

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun HomeRemedyErrorScreen(
    onBackPressed: () -> Unit,
    errorConfig: HomeRemediesErrorConfig,
    trackErrorAction: () -> Unit,
) {
    // Intercepts the system back press while this screen is composed, so the caller's callback
    // decides where to go instead of the default back dispatch.
    BackHandler { onBackPressed() }
    OCScaffoldWithTitle("", true, null, onBackPressed = { onBackPressed() }) {
        OCScrollableColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(OCTheme.colors.background, RectangleShape)
                .padding(OCTheme.dimens.pagePadding)
                .semantics {
                    // Makes the test tags visible as resource ids for UI tests
                    testTagsAsResourceId = true
                },
            rememberScrollState(),
        ) {
            OCTitle(
                text = errorConfig.meineAnliegenHomeRemediesPageTitle,
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("SelfCareHomeRemedyErrorPageTitle"),
                style = OCTheme.typography.title,
            )
            // weight(1f) gives this Column the height left below the title, so Arrangement.Center
            // centres the error view in that remaining area instead of placing it directly under
            // the title.
            Column(
                modifier = Modifier.fillMaxSize().weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Runs in an effect, so tracking happens once when the screen first shows,
                // not on each recomposition of this Column.
                LaunchedEffect(Unit) {
                    trackErrorAction.invoke()
                }
                // This local val shadows the parameter; its initializer still reads the
                // parameter's fields, because the new name only comes into scope after the
                // declaration.
                val errorConfig = OCErrorStateConfigs.OCErrorConfig(
                    title = errorConfig.meineAnliegenHomeRemediesCardErrorTitle,
                    description = errorConfig.meineAnliegenHomeRemediesErrorText,
                    illustrationIcon = R.drawable.placeholder_error,
                )
                // The test tag lets UI tests find the error view, and the centre text alignment
                // matches the column's horizontal centring.
                OCErrorView(
                    modifier = Modifier.testTag("SelfCareHomeRemedyErrorTitle"),
                    errorStateConfig = errorConfig,
                    errorStyle = OCErrorStateConfigs.OCErrorStateStyle(
                        contentAlignment = TextAlign.Center,
                    ),
                )
            }
        }
    }
}

/**
 * Renders the screen with no-op callbacks and a default-constructed HomeRemediesErrorConfig, so it
 * needs no navigation or tracking setup.
 */
@Composable
private fun PreviewHomeRemedyErrorScreen() {
    // Wraps the screen in OCTheme so the OCTheme colors, dimens and typography it reads are
    // provided.
    OCTheme {
        HomeRemedyErrorScreen(
            onBackPressed = {},
            trackErrorAction = {},
            errorConfig = HomeRemediesErrorConfig(),
        )
    }
}
