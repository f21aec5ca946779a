package de.ey.doctorsearch.searchresults.view.widgets

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import de.ey.doctorsearch.searchresults.viewmodel.DoctorSearchResultUiState
import de.ey.doctorsearch.searchresults.viewmodel.SearchResultUIState
import de.ey.doctorsearch.utils.view.statusColor
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.button.Secondary
import de.ey.opencontract.uicomponents.doctorcard.OCDoctorCard

/**
 * Adds the doctor result list items and the load more button to the lazy list.
 */
fun LazyListScope.doctorList(
    state: DoctorSearchResultUiState,
    searchState: SearchResultUIState,
    context: Context,
    onAction: (Int, String) -> Unit,
    onSelect: (Int) -> Unit,
    onLoadMore: () -> Unit,
) {
    // render list items
    items(state.doctorsState.doctors.size) { index ->
        val doctorResult = state.doctorsState.doctors[index]

        // arrange doctor address
        val address = "${doctorResult.address?.street ?: ""}, ${doctorResult.address?.city ?: ""} , ${doctorResult.address?.zip ?: ""}"

        // main column
        Column(
            modifier = Modifier
                .padding(start = OCTheme.dimens.screenPadding, end = OCTheme.dimens.screenPadding)
                .testTag("DoctorSearchResultListDoctorCards"),
            verticalArrangement = Arrangement.Top,
        ) {

            // clickable doctor card
            OCDoctorCard(
                doctorName = doctorResult.title,
                doctorDetails = doctorResult.subjectArea,
                address = address,
                moreDetailsInfoText = if (searchState.filterDistanceSortSelectedItem.key != "-1") {
                    "${
                        doctorResult.distance.replace(".", ",")
                    } ${searchState.doctorCardDistanceText}"
                } else {
                    ""
                },
                openingTimes = doctorResult.openIndicator.text,
                isBookmarked = doctorResult.isBookMarked ?: false,
                modifier = Modifier
                    .testTag("ResultListDoctorCard"),
                ratingPillColor = statusColor(doctorResult.openIndicator.state),
                onBookmarkClick = { onSelect(doctorResult.id) },
                onClick = { onAction(doctorResult.id, "de") }
            )

            // space after doctor card
            Spacer(modifier = Modifier.height(OCTheme.dimens.itemSpacing))

        }
    }

    // load more button at the end of the list
    item {
        // load more button enabled while not all results are loaded, inside and outside the radius
        val hasMoreResults: Boolean = state.doctorsState.doctorTotalCount - state.doctorsState.totalDoctors.size > 0

        // button description
        val loadMoreLabel = "${searchState.additionalResultsLoadMoreResults} ${searchState.loadMoreResults}"

        // button layout anchor
        Column(
            modifier = Modifier
                .padding(start = OCTheme.dimens.screenPadding, end = OCTheme.dimens.screenPadding, bottom = OCTheme.dimens.bottomPadding)
                .fillMaxWidth()
                .testTag("DoctorSearchResultListPagination"),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // load more button
            OCButton(
                onClick = onLoadMore,
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("DoctorSearchResultListTenMore"),
                type = Secondary,
                text = loadMoreLabel,
                enabled = hasMoreResults
            )

        }
    }
}
