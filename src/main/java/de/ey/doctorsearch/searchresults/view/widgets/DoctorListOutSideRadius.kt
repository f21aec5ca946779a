/*
 * Builds the search-result list section for doctors outside the search radius. It adds a header
 * item, one card per entry of doctorsOutSideRadius, and a footer item with pagination. The footer
 * passes on a remaining count: doctorTotalCount minus the sizes of both the outside-radius and the
 * in-radius lists. CheckRemainingLoadCountAndPaginate then picks a spinner, a load-more button or
 * the end-of-results block from that count. No state is held here; every user action is forwarded
 * through the callbacks passed to doctorListOutsideNextRadius.
 */
package de.ey.doctorsearch.searchresults.view.widgets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign

import de.ey.doctorsearch.R
import de.ey.doctorsearch.searchresults.viewmodel.DoctorSearchResultUiState
import de.ey.doctorsearch.searchresults.viewmodel.SearchResultUIState
import de.ey.doctorsearch.utils.view.statusColor
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.divider.DividerType
import de.ey.opencontract.uicomponents.divider.OCDivider
import de.ey.opencontract.uicomponents.doctorcard.OCDoctorCard
import de.ey.opencontract.uicomponents.spinner.Large
import de.ey.opencontract.uicomponents.spinner.OCSpinner
import de.ey.opencontract.uicomponents.spinner.OCSpinnerStyle
import de.ey.opencontract.uicomponents.text.ocTextFromString
import de.ey.opencontract.uicomponents.textbutton.OCTextButton

/**
 * This shows the spinner, the load-more button, or the end-of-list text with an adjust-filters
 * button, depending on remainingCount and showListLoadingInProgress.
 */
@Composable
fun CheckRemainingLoadCountAndPaginate(
    remainingCount: Int,
    uiState: DoctorSearchResultUiState,
    searchResultState: SearchResultUIState,
    onLoadMore: () -> Unit,
    onAdjustFilters: () -> Unit
) {
    // Only a strictly positive count offers more loading, so a count of zero or a negative one
    // (more items shown than the total) falls through to the end-of-results block.
    if (remainingCount > 0) {
        // While a load is running, the spinner replaces the load-more button, so it cannot be
        // tapped again until showListLoadingInProgress clears.
        if (uiState.showListLoadingInProgress) {
            // Centres the spinner inside a box that fills the space its parent gives it.
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                OCSpinner(
                    spinnerStyle = OCSpinnerStyle(
                        Large,
                        OCTheme.typography.loaderText.copy(letterSpacing = OCTheme.dimens.loaderLetterSpacing)
                    ),
                )
            }
        } else {
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                // onLoadMore is passed straight through, so each tap while the button is visible
                // starts another call.
                OCTextButton(
                    modifier = Modifier
                        .padding(horizontal = OCTheme.dimens.spacingMedium)
                        .testTag("ResultListOutsideRadiusTenMore"),
                    onClick = onLoadMore,
                    title = searchResultState.additionalResultsLoadMoreResults
                )
            }
        }
    } else {
        // This text and the adjust-filters button are emitted as siblings with no wrapping layout,
        // so their stacking and centring come from the caller's container (a centred Column in the
        // pagination footer).
        ocTextFromString(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = OCTheme.dimens.spacingLarge)
                .testTag("ResultListOutsideRadiusRemaining"),
            style = OCTheme.typography.bodyText.copy(color = OCTheme.colors.textSecondary),
            text = searchResultState.additionalResultsNoMoreResults,
            textAlign = TextAlign.Center
        )
        OCTextButton(
            modifier = Modifier
                .testTag("ResultListOutsideRadiusAdjustFilters"),
            onClick = onAdjustFilters,
            title = searchResultState.adjustFilters,
            // drawable resource id of the button icon
            leadingIcon = 2131231304
        )
    }
}

/**
 * Draws a full-width divider and then a padded column of explanatory text. Which text appears
 * depends on whether the in-radius doctors list is empty. The texts are rendered as HTML.
 */
@Composable
fun DoctorsOutsideRadiusHeader(
    uiState: DoctorSearchResultUiState,
    searchResultState: SearchResultUIState,
    onLinkClick: (String) -> Unit
) {
    // Plain Column with the default modifier, so width and placement come from the enclosing list
    // item.
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        OCDivider(
            modifier = Modifier.fillMaxWidth(),
            type = DividerType.Horizontal)
        Column(modifier = Modifier
            .padding(OCTheme.dimens.contentPadding)
            .testTag("ResultListOutsideRadiusColumn")) {
            // With no in-radius doctors, only the info text is shown and the subtext is left out.
            if (uiState.doctorsState.doctors.isEmpty()) {
                ocTextFromString(
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTag("SearchRadiusExtensionTextWithLinkWithoutDoctorList"),
                    style = OCTheme.typography.bodyText.copy(color = OCTheme.colors.textPrimary),
                    text = searchResultState.searchResultsRadiusExtensionInfoText,
                    textAlign = TextAlign.Start,
                    onLinkClick = { link -> onLinkClick(link) },
                    isHtml = true,
                )
            } else {
                // Link taps in this text are forwarded to onLinkClick.
                ocTextFromString(
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTag("SearchRadiusExtensionTextWithLink"),
                    style = OCTheme.typography.bodyText.copy(color = OCTheme.colors.textPrimary),
                    text = searchResultState.searchRadiusExtensionTextWithLink,
                    textAlign = TextAlign.Start,
                    onLinkClick = { link -> onLinkClick(link) },
                    isHtml = true,
                )
                // Separates the linked text from the smaller subtext below it.
                Spacer(modifier = Modifier.height(OCTheme.dimens.spacingSmall))
                // No onLinkClick is passed here, so only the text above forwards link taps.
                ocTextFromString(
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTag("SearchRadiusExtensionSubtext"),
                    style = OCTheme.typography.subText.copy(color = OCTheme.colors.textSecondary),
                    text = searchResultState.searchRadiusExtensionSubtext,
                    textAlign = TextAlign.Start,
                    isHtml = true
                )
            }
        }
    }
}

/**
 * Extension meant for a lazy list's content builder. It registers items in a fixed order: the
 * header, the outside-radius cards, then the pagination footer. It is not composable itself; only
 * the item bodies compose.
 */
fun LazyListScope.doctorListOutsideNextRadius(
    uiState: DoctorSearchResultUiState,
    searchResultState: SearchResultUIState,
    onRadiusSelected: (Int, na: String) -> Unit,
    onDoctorSelected: (Int) -> Unit,
    onLoadMore: () -> Unit,
    onAdjustFilters: () -> Unit,
    onLinkClick: (String) -> Unit
) {
    // Header sits above the cards even when doctorsOutSideRadius is empty.
    item {
        DoctorsOutsideRadiusHeader(uiState, searchResultState, onLinkClick)
    }

    // Items are created by count and indexed into the list, with no key, so they are identified by
    // position. For the address, a street "Main St", a null city and a zip "10115" give "Main St,
    // , 10115"; a null address gives ",  , ".
    items(uiState.doctorsState.doctorsOutSideRadius.size) { index ->
        val item = uiState.doctorsState.doctorsOutSideRadius[index]
        // Each address part is interpolated, a missing part left empty, joined by ", " and " , ".
        val resultlistaddress = "${item.address?.street ?: ""}, ${item.address?.city ?: ""} , ${item.address?.zip ?: ""}"
        // Horizontal padding only; vertical gaps come from the spacer after each card.
        Column(modifier = Modifier
            .padding(start = OCTheme.dimens.contentPadding, end = OCTheme.dimens.contentPadding)
            .testTag("DoctorSearchResultListDoctorCards")) {
            // Distance is shown only when the selected perimeter key is not "-1". The decimal point is
            // swapped for a comma, so "2.5" becomes "2,5" followed by the distance text. The card
            // and its onClick call onRadiusSelected with the id and "de"; the bookmark icon goes to
            // onDoctorSelected.
            OCDoctorCard(
                modifier = Modifier
                    .clickable { onRadiusSelected(item.id, "de") }
                    .testTag("ResultListDoctorCard"),
                doctorName = item.title,
                doctorDetails = item.subjectArea,
                address = resultlistaddress,
                moreDetailsInfoText = if (searchResultState.filterDistanceSortSelectedItem.key != "-1") { "${item.distance.replace(".",",")} ${searchResultState.doctorCardDistanceText}" } else "",
                openingTimes = item.openIndicator.text,
                isBookmarked = item.isBookMarked?: false,
                ratingPillColor = statusColor(item.openIndicator.state),
                onClick = { onRadiusSelected(item.id, "de") },
                onBookmarkClick = { onDoctorSelected(item.id) }
            )
            // Added after every card, including the last one before the footer.
            Spacer(Modifier.height(OCTheme.dimens.spacingLarge))
        }
    }

    // Footer item holding the pagination controls, placed after all cards.
    item {
        Column(
            modifier = Modifier
                .padding(
                    start = OCTheme.dimens.contentPadding,
                    end = OCTheme.dimens.contentPadding,
                    bottom = OCTheme.dimens.spacingSmall
                )
                .fillMaxWidth()
                .testTag("ResultListOutsideRadiusPagination"),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // Remaining count example: total 25, 10 outside-radius and 5 in-radius doctors give 25
            // - (10 + 5) = 10, so the load-more button (or the spinner) shows. With a total of 15,
            // the result is 0 and the end-of-results block shows instead.
            CheckRemainingLoadCountAndPaginate(
                uiState.doctorsState.doctorTotalCount -
                        (uiState.doctorsState.doctorsOutSideRadius.size + uiState.doctorsState.doctors.size),
                uiState,
                searchResultState,
                onLoadMore,
                onAdjustFilters
            )
        }
    }

}
