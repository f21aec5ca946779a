/*
 * Renders the map variant of the doctor search results: a heading and a linkable description, then
 * either a map overlaid with a row of swipeable doctor cards or a no-results message, depending on
 * the result-list state. DoctorSearchMapView hands everything to DoctorSearchMapViewContent, which
 * reads the view model only for the current search query. User actions are reported through
 * onUiEvent rather than changing state here. The caller owns the PagerState and passes it down to
 * DoctorSearchHorizontalPager, so the pager position lives outside this composition and can be
 * read or driven from there.
 */
package de.ey.doctorsearch.searchresults.view.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import de.ey.commons.utils.htmlBreaksToNewlines
import de.ey.doctorsearch.R
import de.ey.doctorsearch.searchresults.viewmodel.DoctorResultListEventState
import de.ey.doctorsearch.searchresults.viewmodel.DoctorSearchResultUiState
import de.ey.doctorsearch.searchresults.viewmodel.SearchResultListViewModel
import de.ey.doctorsearch.searchresults.viewmodel.SearchResultUIState
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.header.OCColumn
import de.ey.opencontract.uicomponents.text.ocTextFromString
import de.ey.opencontract.uicomponents.textbutton.OCTextButton

/**
 * Pure pass-through: all five arguments go unchanged to DoctorSearchMapViewContent; named
 * arguments make the different parameter order harmless.
 */
@Composable
fun DoctorSearchMapView(
    uiState: SearchResultUIState,
    viewModel: SearchResultListViewModel,
    onUiEvent: (DoctorSearchResultListUiEvents) -> Unit,
    pagerState: PagerState,
    doctorSearchResultUiState: DoctorSearchResultUiState
) {

    DoctorSearchMapViewContent(
        uiState = uiState,
        viewModel = viewModel,
        onUiEvent = onUiEvent,
        doctorSearchResultUiState = doctorSearchResultUiState,
        pagerState = pagerState
    )
}

@Composable
fun DoctorSearchMapViewContent(
    uiState: SearchResultUIState,
    viewModel: SearchResultListViewModel,
    onUiEvent: (DoctorSearchResultListUiEvents) -> Unit,
    doctorSearchResultUiState: DoctorSearchResultUiState,
    pagerState: PagerState
) {
    // Read once during composition and captured by the link lambda, so string resources are
    // resolved only when a link is actually clicked.
    val context = LocalContext.current
    // The outer spacingLarge padding applies to the whole column, and both texts add their own
    // horizontal spacingLarge, so the texts sit inset by both amounts while the map box only gets
    // the outer one.
    OCColumn(modifier = Modifier.padding(OCTheme.dimens.spacingLarge)) {
        // Only the heading goes through htmlBreaksToNewlines; the description is passed as is,
        // with its links handled by onLinkClick.
        ocTextFromString(
            text = uiState.searchHeading.htmlBreaksToNewlines(),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = OCTheme.dimens.spacingLarge)
                .testTag("SearchResultMapHeading"),
            style = OCTheme.typography.headline.copy(color = OCTheme.colors.textPrimary),
            isHeading = true
        )
        // Matching is by substring containment, so a link that contains both parameter values
        // takes the topic branch.
        ocTextFromString(
            text = uiState.searchDescription,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = OCTheme.dimens.spacingLarge)
                .testTag("SearchDescription"),
            style = OCTheme.typography.body.copy(color = OCTheme.colors.textSecondary),
            onLinkClick = { link ->
                // Links naming the topic or the location go back to the search mask
                val topicParam = context.getString(R.string.topic_modal_param_value)
                val locationParam = context.getString(R.string.location_modal_param_value)
                val searchQueryModal = viewModel.searchQueryModal
                when {
                    // Topic is checked first; both branches send the same query. A link matching
                    // neither does nothing.
                    link.contains(topicParam) -> {
                        // The serialized query travels with a back-button event, so the mask gets
                        // the current query back.
                        onUiEvent(
                            OnBackButtonPressed(
                                SearchResultListViewModel.serializeQueryModal(
                                    searchQueryModal
                                )
                            )
                        )
                    }

                    // Sends exactly the same event and payload as the topic branch; only the
                    // matching string differs.
                    link.contains(locationParam) -> {
                        onUiEvent(
                            OnBackButtonPressed(
                                SearchResultListViewModel.serializeQueryModal(
                                    searchQueryModal
                                )
                            )
                        )
                    }
                }
            }
        )
        // Only Success and Failure add content; for any other state the column shows just the
        // heading and description.
        when (doctorSearchResultUiState.searchResultListState) {
            is DoctorResultListEventState.Success -> {
                // weight(1f, fill = true) gives this box all height left over after the two texts;
                // weight is only available because the OCColumn content runs in a column scope.
                val mapViewBoxModifier = Modifier
                    .padding(top = OCTheme.dimens.spacingMedium)
                    .weight(weight = 1f, fill = true)
                    .fillMaxWidth()
                    .background(OCTheme.colors.background, shape = RectangleShape)
                    .testTag("MapView")

                // Box draws its children in order, so the pager composed second is drawn over the
                // map.
                Box(modifier = mapViewBoxModifier, contentAlignment = Alignment.Center) {
                    // Doctors outside the radius come first, then those inside; the map gets both
                    // lists, while the pager pages through the in-radius doctors.
                    val allDoctors =
                        doctorSearchResultUiState.doctorsState.doctorsOutSideRadius + doctorSearchResultUiState.doctorsState.doctors

                    val currentLocation = uiState.currentLocation

                    // Keyed on onUiEvent, the same lambda instance survives recompositions until
                    // the parent passes a different onUiEvent, so ComposeMap is not handed a new
                    // callback each time; an index of 2 becomes OnMapClicked(2).
                    val onMapClicked = remember(onUiEvent) {
                        { index: Int -> onUiEvent(OnMapClicked(index)) }
                    }

                    // Same caching as the index callback, for a click that carries no index.
                    val onInsideMapClicked = remember(onUiEvent) {
                        { onUiEvent(OnInsideMapClicked) }
                    }

                    // With 3 doctors outside the radius and 5 inside, the map receives 8 entries,
                    // where indices 0 to 2 are the outside ones.
                    ComposeMap(
                        doctorsModel = allDoctors,
                        currentLocation = currentLocation,
                        onClick = onMapClicked,
                        onInsideClick = onInsideMapClicked
                    )
                    DoctorSearchHorizontalPager(
                        doctorSearchResultUiState = doctorSearchResultUiState,
                        pagerState = pagerState,
                        uiState = uiState,
                        onUiEvent = onUiEvent
                    )
                }
            }

            is DoctorResultListEventState.Failure -> {
                // Fills the map area's place in the column, with extra large vertical padding, and
                // centres the two texts and the button horizontally.
                Column(
                    modifier = Modifier
                        .padding(
                            horizontal = OCTheme.dimens.spacingLarge,
                            vertical = OCTheme.dimens.spacingExtraLarge
                        )
                        .fillMaxSize(),
                    verticalArrangement = Arrangement.spacedBy(OCTheme.dimens.spacingSmall),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    ocTextFromString(
                        text = uiState.searchNoResultsHeading,
                        modifier = Modifier
                            .fillMaxWidth()
                            .testTag("DoctorSearchSearchNoResultsHeading"),
                        style = OCTheme.typography.title.copy(color = OCTheme.colors.textPrimary),
                        textAlign = TextAlign.Center
                    )
                    ocTextFromString(
                        text = uiState.searchNoResultsSubheading,
                        modifier = Modifier
                            .fillMaxWidth()
                            .testTag("DoctorSearchSearchNoResultsSubHeading"),
                        style = OCTheme.typography.body.copy(color = OCTheme.colors.textSecondary),
                        textAlign = TextAlign.Center
                    )
                    OCTextButton(
                        trailingIcon = de.ey.doctorsearch.R.drawable.ic_external_link,
                        onClick = {

                        },
                        modifier = Modifier
                            .testTag("DoctorSearchAdjustFiltersTextButton")
                            ,
                        title = uiState.adjustFilters

                    )
                }
            }

            else -> {}
        }
    }
}

/**
 * Emits nothing unless the filter button is hidden and totalDoctors is non-empty; in that case the
 * map underneath stays fully exposed.
 */
@Composable
fun DoctorSearchHorizontalPager(
    doctorSearchResultUiState: DoctorSearchResultUiState,
    pagerState: PagerState,
    uiState: SearchResultUIState,
    onUiEvent: (DoctorSearchResultListUiEvents) -> Unit
) {
    // The guard checks totalDoctors, but the pages read from doctors, so the per-page bounds check
    // below still protects indexing.
    if (!doctorSearchResultUiState.showFilterFabBtn && doctorSearchResultUiState.doctorsState.totalDoctors.isNotEmpty()) {
        // Fills the whole map box with a transparent background so the map stays visible;
        // BottomCenter alignment puts the pager at the bottom edge.
        val sliderBoxModifier = Modifier
            .fillMaxSize()
            .background(color = Color.Transparent, shape = RectangleShape)
            .testTag("DoctorCardHorizontalSliderContainer")
        Box(
            modifier = sliderBoxModifier,
            contentAlignment = Alignment.BottomCenter
        ) {
            // No page count is passed here; the pager takes it from pagerState, which is why the
            // caller's state and the doctors list have to agree in size.
            HorizontalPager(
                state = pagerState,
                contentPadding = PaddingValues(
                    start = OCTheme.dimens.spacingLarge,
                    top = OCTheme.dimens.spacingLarge,
                    end = OCTheme.dimens.spacingMedium,
                    bottom = OCTheme.dimens.spacingLarge
                )
            ) { page ->
                val cardBoxModifier = Modifier
                    .wrapContentWidth()
                    .padding(end = OCTheme.dimens.spacingSmall)
                    .clip(RoundedCornerShape(OCTheme.dimens.spacingSmall))
                    .testTag("DoctorCardHorizontalSlider")
                // In the modifier chain, the end padding comes before clip, so the spacingSmall
                // gap between cards lies outside the rounded shape and only the card itself gets
                // rounded corners.
                Box(modifier = cardBoxModifier, contentAlignment = Alignment.TopStart) {
                    // The pages are the in-radius doctors (see PagerPageCountProvider); a page
                    // index past the list stays empty instead of throwing.
                    if (page < doctorSearchResultUiState.doctorsState.doctors.size) {
                        // The page index maps directly onto the in-radius list: page 0 is
                        // doctors[0], page 4 is doctors[4].
                        val doctorData = doctorSearchResultUiState.doctorsState.doctors[page]
                        // onUiEvent is handed straight to the card, so card events reach the
                        // caller without passing through this composable.
                        DoctorCardForMap(
                            searchUiState = uiState,
                            results = doctorData,
                            onEvent = onUiEvent
                        )
                    }
                }
            }
        }
    }
}
