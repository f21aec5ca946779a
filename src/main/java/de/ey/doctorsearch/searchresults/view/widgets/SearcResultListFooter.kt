/*
 * Draws the footer under the search results: a full-width block on the theme background holding a
 * heading, a subtext and a text button with a mail icon, all filled from the given
 * SearchResultUIState. The composable keeps no state of its own. Its only output is the button
 * click, which it passes on as OnFeedBackClick through onUiEvent, so the caller decides what
 * follows. Each element carries a test tag so UI tests can find it.
 */
package de.ey.doctorsearch.searchresults.view.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import de.ey.doctorsearch.R
import de.ey.doctorsearch.searchresults.viewmodel.SearchResultUIState
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.text.ocTextFromString
import de.ey.opencontract.uicomponents.textbutton.OCTextButton

@Composable
fun SearchResultListFooter(
    uiState: SearchResultUIState,
    onUiEvent: (DoctorSearchResultListUiEvents) -> Unit
) {
    // The modifier order matters here: background comes before the bottom padding, so the
    // footerPadding strip at the bottom is painted in the background colour too. If the padding
    // came first, that strip would be left unpainted.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(OCTheme.colors.background, shape = RectangleShape)
            .padding(bottom = OCTheme.dimens.footerPadding),
        contentAlignment = Alignment.TopStart
    ) {
        // The inner padding insets all three items from the edges. spacedBy adds the spacing only
        // between neighbouring items, not above the first or below the last.
        Column(
            modifier =
            Modifier
                .padding(OCTheme.dimens.padding)
                .fillMaxWidth(),
            verticalArrangement =
            Arrangement.spacedBy(
                OCTheme.dimens.spacing
            ),
            horizontalAlignment = Alignment.Start
        ) {
            // Heading and subtext share alignment and full width so they line up; only the heading
            // is a heading.
            ocTextFromString(
                uiState.searchFeedbackHeading,
                textAlign = TextAlign.Start,
                style =
                OCTheme.typography.subtitle.copy(color = OCTheme.colors.text),
                modifier =
                Modifier
                    .fillMaxWidth()
                    .testTag("SearchFeedbackHeading"),
                isHeading = true
            )
            // Same layout as the heading, but uses the body style and is not flagged as a heading.
            ocTextFromString(
                uiState.searchFeedbackSubtext,
                textAlign = TextAlign.Start,
                style =
                OCTheme.typography.body.copy(color = OCTheme.colors.text),
                modifier =
                Modifier
                    .fillMaxWidth()
                    .testTag("SearchFeedbackSubtext")
            )
            // Without fillMaxWidth the button only takes the width it needs, so the Column's
            // Alignment.Start keeps it at the left edge. The mail icon is drawn after the title.
            OCTextButton(
                modifier = Modifier.testTag("SearchFeedbackLinkText"),
                title = uiState.searchFeedbackLinkText,
                onClick = { onUiEvent(OnFeedBackClick) },
                trailingIcon = R.drawable.ic_mail
            )
        }
    }
}
