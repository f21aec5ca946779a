/*
 * Shows what the search result list displays when a search returns nothing. It reads the view
 * model's UI state as Compose state and sends one screen-tracking analytics event. It then lays
 * out a centred column with a heading, a subheading and a filter button. All visible text comes
 * from the UI state. The button is enabled only when the state holds applied filters, and its
 * click goes to the caller's callback.
 */
package de.ey.doctorsearch.searchresults.view.widgets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign

import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.doctorsearch.searchresults.viewmodel.SearchResultListViewModel
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.text.ocTextFromString
import de.ey.opencontract.uicomponents.textbutton.OCTextButton

@Suppress("kotlin:S3776")
@Composable
fun SearchResultsListEmpty(viewModel: SearchResultListViewModel, onClickRestFilter: () -> Unit) {

    // collectAsState recomposes this widget whenever the state flow emits, so the texts and the
    // button's enabled flag always follow the latest state.
    val searchResultUiState by viewModel.searchResultUiState.collectAsState()

    // track screen
    LaunchedEffect(key1 = Unit) {
        // With Unit as the key, the event is sent once each time the widget enters composition,
        // not on every recomposition; leaving and re-entering composition sends it again.
        viewModel.analyticsManager.trackEvent(
            AnalyticsEvents.AnalyticsTrackScreen(
                "DoctorSearch_DoctorList_Results_Empty",
                "DoctorSearch_DoctorList_Results_Empty",
                "de.example.app.doctorsearch"
            )
        )
    }

    // Padding comes before fillMaxWidth, so the children get the full width minus the large
    // horizontal padding on each side.
    val columnModifier = Modifier
        .padding(
            horizontal = OCTheme.dimens.paddingLarge,
            vertical = OCTheme.dimens.paddingSmall
        )
        .fillMaxWidth()

    // spacedBy puts spacingItem between the three children but adds no space before the first or
    // after the last.
    Column(
        modifier = columnModifier,
        verticalArrangement = Arrangement.spacedBy(OCTheme.dimens.spacingItem),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // The test tag lets UI tests find the heading node; the heading uses the headline style
        // with the primary text colour.
        ocTextFromString(
            text = searchResultUiState.searchNoResultsHeading,
            style = OCTheme.typography.headline.copy(
                color = OCTheme.colors.textPrimary,
            ),
            textAlign = TextAlign.Center ,
            isHeading = true,
            modifier = Modifier
                .fillMaxWidth()
                .testTag("SearchNoResultsHeading")
        )
        // The subheading uses the body style with the secondary colour, so it reads as less
        // prominent than the heading.
        ocTextFromString(
            text = searchResultUiState.searchNoResultsSubheading,
            style = OCTheme.typography.body.copy(
                color = OCTheme.colors.textSecondary
            ),
            textAlign = TextAlign.Center ,
            modifier = Modifier
                .fillMaxWidth()
                .testTag("SearchNoResultsSubheading")
        )

        // the button is always shown, but only usable while filters are applied
        OCTextButton(
            title = searchResultUiState.adjustFilters,
            enabled = searchResultUiState.appliedFilters.isNotEmpty(),
            leadingIcon = de.ey.commons.R.drawable.ic_filter,
            modifier = Modifier
                .testTag("AdjustFiltersIcon"),
            onClick = onClickRestFilter
        )
    }
}
