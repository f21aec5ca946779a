/*
 * Renders a full-size panel from a SearchResultUIState: a centred title, a description whose links
 * are sent out as OpenExternalLink events, and one button. The composable holds no state of its
 * own. All text comes from uiState, and every user action leaves through the two callbacks. The
 * button calls mapInfoShown first and then sends OnMapInfoButtonClicked through onUiEvent, in that
 * order. Test tags on each element, together with testTagsAsResourceId, let UI tests find them by
 * resource id.
 */
package de.ey.doctorsearch.searchresults.view.widgets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextAlign

import de.ey.doctorsearch.searchresults.viewmodel.SearchResultUIState
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.header.OCColumn
import de.ey.opencontract.uicomponents.text.ocTextFromString

/**
 * The opt-in is needed because testTagsAsResourceId is marked ExperimentalComposeUiApi.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun MapInfoScreen(uiState: SearchResultUIState,
                  mapInfoShown: () -> Unit,
                  onUiEvent: (DoctorSearchResultListUiEvents) -> Unit) {

    // testTagsAsResourceId is set on the root so that the tags of all descendant elements are
    // exposed as resource ids.
    OCColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(all = OCTheme.dimens.contentPadding)
            .semantics { testTagsAsResourceId = true },
    ) {
        // weight(1f) makes this column fill the height OCColumn has left, and Arrangement.Center
        // keeps the content vertically centred inside it.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(top = OCTheme.dimens.verticalSpacing, bottom = OCTheme.dimens.verticalSpacing)
                .testTag("HereMapInfoScreenContainer"),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The headline style is copied with the title colour, so the shared theme style stays
            // unchanged.
            ocTextFromString(
                text = uiState.hereMapInfoTitle,
                modifier = Modifier.testTag("HereMapInfoTitle"),
                textAlign = TextAlign.Center,
                style = OCTheme.typography.headline.copy(color = OCTheme.colors.titleText),
            )
            Spacer(modifier = Modifier.size(OCTheme.dimens.verticalSpacing))
            ocTextFromString(
                text = uiState.hereMapInfoDescription,
                modifier = Modifier.testTag("HereMapInfoDescription"),
                style = OCTheme.typography.body.copy(color = OCTheme.colors.bodyText),
                linkColor = OCTheme.colors.link,
                textAlign = TextAlign.Center,
                // Only non-empty link targets are opened externally
                onLinkClick = remember(onUiEvent) {
                    { s: String ->
                        if (s.isNotEmpty()) {
                            // The lambda is remembered with onUiEvent as key, so recompositions
                            // reuse one instance until the callback changes.
                            onUiEvent(OpenExternalLink(s))
                        }
                    }
                },
            )
            Spacer(modifier = Modifier.size(OCTheme.dimens.verticalSpacing))
            // Both callbacks are remember keys, so a change to either one rebuilds the handler
            // instead of keeping a stale one.
            OCButton(
                onClick = remember(mapInfoShown, onUiEvent) {
                    {
                        // mapInfoShown runs before the event is sent.
                        mapInfoShown()
                        onUiEvent(OnMapInfoButtonClicked)
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("HereMapInfoButtonText"),
                text = uiState.buttonText,
            )
        }
    }
}
