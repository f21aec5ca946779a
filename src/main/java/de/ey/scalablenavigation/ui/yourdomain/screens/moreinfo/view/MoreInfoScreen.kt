/*
 * Shows a back-button scaffold with a scrollable column holding a headline title and a description
 * whose embedded links can be tapped. MoreInfoScreenRoute reads the config from a Hilt-provided
 * MoreInfoViewModel and passes the model's URL formatter down. When a link is tapped, its
 * non-empty target goes through that formatter and is then opened with the theme's external link
 * navigator. The preview renders the same screen with fixed text and a formatter that returns
 * links unchanged.
 */
package de.ey.scalablenavigation.ui.yourdomain.screens.moreinfo.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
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
import de.ey.scalablenavigation.ui.yourdomain.screens.moreinfo.viewmodel.MoreInfoViewModel
import de.ey.scalablenavigation.ui.yourdomain.screens.moreinfo.viewmodel.model.MoreInfoConfig

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun MoreInfoScreen(
    onBackPressed: () -> Unit,
    moreInfoConfig: MoreInfoConfig,
    formatExternalLink: (String) -> String
) {
    // The navigator is read once per composition, and the link-click lambda below captures it.
    val externalLinkNavigator = OCTheme.integrations.getExternalLinkNavigator()
    OCScaffoldWithTitle(
        title = "",
        showBackButton = true,
        null,
        onBackPressed = { onBackPressed() }) {
        OCScrollableColumn(
            modifier = Modifier
                .fillMaxSize()
                // screen background color provided by the theme
                .background(color = OCTheme.colors.screenBackground, shape = RectangleShape)
                .padding(OCTheme.dimens.contentPadding)
                .semantics {
                    // Setting this on the column exposes the testTag values of its descendants as
                    // resource ids, so UI automation tools can find the title and description.
                    testTagsAsResourceId = true
                },
            rememberScrollState()
        ) {
            OCTitle(
                text = moreInfoConfig.meineAnliegenInfoTitle,
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("SelfCareMoreInfoTitle"),
                style = OCTheme.typography.headline
            )
            // An empty spacer whose top padding makes the vertical gap between the title and the
            // description.
            Spacer(modifier = Modifier.padding(top = OCTheme.dimens.sectionSpacing))
            ocTextFromString(
                text = moreInfoConfig.meineAnliegenInfoDescription,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = OCTheme.dimens.sectionSpacing)
                    .testTag("SelfCareMoreInfoDescription"),
                style = OCTheme.typography.body.copy(letterSpacing = OCTheme.dimens.bodyLetterSpacing),
                color = OCTheme.colors.bodyText,
                textAlign = TextAlign.Left,
                linkColor = OCTheme.colors.link,
                onLinkClick = {
                    if (it.isNotEmpty()) {
                        // Empty link targets are ignored. Any other target is formatted first, so
                        // the preview's identity formatter opens "x" as "x".
                        externalLinkNavigator.openUrl(url = formatExternalLink(it))
                    }
                }
            )
        }
    }
}

@Composable
fun MoreInfoScreenRoute(
    onBackPressed: () -> Unit,
    model: MoreInfoViewModel = hiltViewModel(),
) {
    // The config is read here and passed in as plain data, which keeps MoreInfoScreen free of the
    // view model and lets the preview build it directly.
    val moreInfoConfig = model.moreInfoScreenConfig.value
    MoreInfoScreen(onBackPressed, moreInfoConfig, model::getFormattedUrlForNavigation)
}

/**
 * Renders the screen inside OCTheme so that the theme lookups the screen makes, such as colours,
 * dimens and integrations, can run.
 */
@Preview
@Composable
private fun PreviewMoreInfoScreen() {
    OCTheme {
        MoreInfoScreen(
            onBackPressed = {},
            moreInfoConfig = MoreInfoConfig(
                meineAnliegenInfoTitle = "Title",
                meineAnliegenInfoDescription = "Description"
            ),
            formatExternalLink = { it }
        )
    }
}
