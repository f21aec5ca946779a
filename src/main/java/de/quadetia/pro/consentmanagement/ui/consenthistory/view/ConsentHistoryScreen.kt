/*
 * Draws the consent history screen. The route gets its view model from Hilt and passes it to the
 * screen. The screen collects the view model's UI state and, inside a scrollable column under a
 * scaffold with a back action, shows a title, a description and one list row per consent entry.
 * Tapping a row first sends an analytics event through the view model's analytics manager and then
 * hands the chosen entry to the caller's callback.
 */
package de.quadetia.pro.consentmanagement.ui.consenthistory.view

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import de.ey.commons.utils.analytics.AnalyticsEventData
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.header.OCScrollableColumn
import de.ey.opencontract.uicomponents.listitem.OCListItem
import de.ey.opencontract.uicomponents.listitem.OCListItemPosition
import de.ey.opencontract.uicomponents.scaffold.OCScaffoldWithTitle
import de.ey.opencontract.uicomponents.text.ocTextFromString
import de.ey.opencontract.uicomponents.title.OCTitle
import de.quadetia.pro.consentmanagement.R
import de.quadetia.pro.consentmanagement.ui.consenthistory.viewmodel.ConsentHistoryUiState
import de.quadetia.pro.consentmanagement.ui.consenthistory.viewmodel.ConsentHistoryViewModel
import de.quadetia.pro.consentmanagement.ui.consenthistory.viewmodel.History

/**
 * The model parameter defaults to hiltViewModel(), so navigation gets a view model scoped to its
 * destination, while previews or tests can pass their own.
 */
@Composable
fun ConsentHistoryRoute(
    onBackClick: () -> Unit,
    onHistoryClicked: (History) -> Unit,
    model: ConsentHistoryViewModel = hiltViewModel(),
) {
    ConsentHistoryScreen(
        viewModel = model,
        onBackClick = onBackClick,
        onHistoryClicked = onHistoryClicked,
    )
}

@Composable
fun ConsentHistoryScreen(
    viewModel: ConsentHistoryViewModel,
    onBackClick: () -> Unit,
    onHistoryClicked: (History) -> Unit,
) {
    // The scroll state is remembered, so the scroll position survives recompositions caused by new
    // UI state.
    val scrollState = rememberScrollState()
    // collectAsState recomposes this screen each time uiState emits, so the title, description and
    // rows always show the latest state.
    val uiState by viewModel.uiState.collectAsState()
    OCScaffoldWithTitle(
        "",
        true,
        null,
        onBackPressed = onBackClick,
    ) {
        OCScrollableColumn(
            scrollState = scrollState
        ) {
            Title(uiState)
            Description(uiState)
            ConsentList(uiState, viewModel, onHistoryClicked)
        }
    }
}

@Composable
fun ConsentList(
    state: ConsentHistoryUiState,
    viewModel: ConsentHistoryViewModel,
    onHistoryClicked: (History) -> Unit,
) {

    // Every row uses the same padding and list tag, and each row adds its own item tag to that
    // shared modifier.
    val itemModifier = Modifier
        .padding(
            start = OCTheme.dimens.horizontalPadding,
            top = OCTheme.dimens.verticalPadding,
            end = OCTheme.dimens.horizontalPadding,
            bottom = OCTheme.dimens.verticalPadding,
        )
        .testTag("ConsentHistoryList")

    // Rows follow the order of listOfConsents. An empty list draws no rows and no placeholder,
    // leaving only the title and description.
    for (history in state.listOfConsents) {
        // Only an entry with isValid true gets the shared isValidText caption. Every other row
        // gets an empty caption.
        OCListItem(
            modifier = itemModifier.testTag("ConsentHistoryListItem"),
            text = history.versionStatus,
            OCTheme.colors.textColor,
            true,
            caption = if (history.isValid) state.isValidText else "",
            trailIcon = R.drawable.arrow_right,
            trailPosition = OCListItemPosition.Top,
            onClick = {
                viewModel.analyticsManager.trackEvent(
                    AnalyticsEvents.AnalyticsTrackEvent(
                        AnalyticsEventData(
                            screenName = "Consent_History",
                            action = "ConsentHistory_ListItem_TapAction",
                            contentType = "de.quadetia.pro.consentmanagement",
                            contentTypeValue = history.versionStatus,
                            displayType = "Button/Link"
                        )
                    )
                )
                onHistoryClicked.invoke(history)
            },
        )
    }
}

@Composable
fun Description(state: ConsentHistoryUiState) {
    val description = state.description

    // The theme's description style is copied with a fixed 21.6 sp line height, so only the
    // spacing between lines differs from the theme.
    ocTextFromString(
        description,
        Modifier
            .testTag("ConsentHistoryDescription")
            .padding(
                horizontal = OCTheme.dimens.horizontalPadding,
                vertical = OCTheme.dimens.verticalPadding
            )
            .testTag("ConsentDescription"),
        color = OCTheme.colors.descriptionText,
        style = OCTheme.typography.descriptionStyle.copy(lineHeight = 21.6.sp),
    )
}

@Composable
fun Title(state: ConsentHistoryUiState) {
    val title = state.title

    // The bottom padding uses titleBottomPadding instead of verticalPadding, which sets the gap
    // between the title and the description below it.
    OCTitle(
        title,
        Modifier
            .testTag("ConsentHistoryTitle")
            .padding(
                start = OCTheme.dimens.horizontalPadding,
                top = OCTheme.dimens.verticalPadding,
                end = OCTheme.dimens.horizontalPadding,
                bottom = OCTheme.dimens.titleBottomPadding
            )
            .testTag("ConsentTitle"),
        fontWeight = FontWeight.Bold,
        style = OCTheme.typography.titleStyle.copy(fontWeight = FontWeight.Bold)
    )
}
