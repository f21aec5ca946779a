/*
 * Draws the header above the search results: a title and a description, then a row with a sort
 * button and a distance radius button. It reads its texts from the view model's
 * searchResultUiState, while the location and isLoading arguments only decide which buttons are
 * enabled. Each click goes back to the caller through a callback, and a link tapped in the
 * description is handed over as its string.
 */
package de.ey.doctorsearch.searchresults.view.widgets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import de.ey.doctorsearch.R
import de.ey.doctorsearch.searchresults.viewmodel.SearchResultListViewModel
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.text.ocTextFromString
import de.ey.opencontract.uicomponents.textbutton.OCTextButton

@Composable
fun SearchResultListHeader(
    location: String,
    viewModel: SearchResultListViewModel,
    onClickSort: () -> Unit,
    onClickSortDistanceRadius: () -> Unit,
    isLoading: Boolean,
    onClickHeaderLink: (String) -> Unit
) {
    // collectAsState subscribes during composition. Because every read below goes through
    // uiState.value, each new state the view model emits recomposes the header.
    val uiState = viewModel.searchResultUiState.collectAsState()
    Column(
        modifier = Modifier.padding(OCTheme.dimens.padding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ocTextFromString(
            uiState.value.searchHeading,
            style = OCTheme.typography.title.copy(color = OCTheme.colors.heading),
            modifier = Modifier.testTag("DoctorSearchResultSearchHeading"),
            isHeading = true
        )
        // The description may contain links. Tapping one passes that link's string straight to
        // onClickHeaderLink.
        ocTextFromString(
            text = uiState.value.searchDescription,
            style = OCTheme.typography.subtitle.copy(OCTheme.colors.text),
            modifier = Modifier.testTag("DoctorSearchSearchDescription"),
            onLinkClick = { link ->
                onClickHeaderLink.invoke(link)
            }
        )
        // Reuses the padding dimension as a gap between the texts and the button row.
        Spacer(Modifier.height(OCTheme.dimens.padding))
        // The outer Row has only one child, the inner Row. The inner Row fills the width, and
        // SpaceBetween pushes the sort button to the start and the radius button to the end.
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // Both conditions must hold for sorting to be enabled. For example, location ""
                // gives false whatever isLoading is, while location "x" with isLoading false gives
                // true.
                val enableSortList = !isLoading && location.isNotEmpty()
                OCTextButton(
                    modifier = Modifier.testTag("SearchSelectedSortItem"),
                    title = uiState.value.filterSortSelectedItem.value,
                    onClick = {
                        onClickSort.invoke()
                    },
                    enabled = enableSortList,
                    leadingIcon = R.drawable.ic_sort,
                    contentDescription =
                    "${uiState.value.a11yListSortButtonPrefix}: ${uiState.value.filterSortSelectedItem.value},${uiState.value.a11yListSortButtonLabel}"
                )
                // Unlike the sort button, this one ignores isLoading, so it stays usable while
                // results load as long as a location is set.
                val enableDistanceRadiusSortList = location.isNotEmpty()
                // This label has no colon after the prefix, so the same values give "P I,L". The
                // radius icon is placed after the title, while the sort icon comes before it.
                OCTextButton(
                    modifier = Modifier.testTag("SearchSelectedSortDistanceRadiusItem"),
                    title = uiState.value.filterDistanceSortSelectedItem.value,
                    onClick = {
                        onClickSortDistanceRadius.invoke()
                    },
                    enabled = enableDistanceRadiusSortList,
                    trailingIcon = R.drawable.ic_radius,
                    contentDescription =
                    "${uiState.value.a11yRadiusFilterButtonPrefix} ${uiState.value.filterDistanceSortSelectedItem.value},${uiState.value.a11yRadiusFilterButtonLabel}"
                )
            }
        }
    }
}
