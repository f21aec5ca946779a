/*
 * Builds one composable doctor card per search result, with extra results before regular ones, and
 * returns them as a list for the caller to compose. Each card shows name, details, address, an
 * optional distance and the opening status, and logs a tracking event before opening details on
 * tap. Bookmark taps toggle the bookmark through the view model for logged-in users and otherwise
 * set the shared login-redirect flag.
 */
package de.ey.doctorsearch.searchresults.view.widgets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import de.ey.commons.utils.isUserLoggedIn
import de.ey.doctorsearch.R
import de.ey.doctorsearch.openStatusColor
import de.ey.doctorsearch.network.data.model.BookMarkResponseModel
import de.ey.doctorsearch.network.domain.model.doctorresultslist.DoctorResult
import de.ey.doctorsearch.searchresults.viewmodel.SearchResultListViewModel
import de.ey.doctorsearch.searchresults.viewmodel.SearchResultUIState
import de.ey.opencontract.uicomponents.doctorcard.OCDoctorCard

/**
 * Card width when a positive distance is shown with a selected location; the narrower width below
 * covers every other case.
 */
private val CardWidthWithDistance=230.dp
private val CardWidthWithoutDistance=190.dp
@Composable
internal fun getSearchResultsMapHorizontalList(
    uiState: SearchResultUIState,
    viewModel: SearchResultListViewModel,
    onNavigateToDoctorSearchDetails: (Int, String) -> Unit,
    showLoginRedirectDialog: MutableState<Boolean>,
    trackEventSearchMap: (String, String, String) -> Unit

):List<@Composable ()->Unit> {
    val result = mutableListOf<@Composable ()->Unit>()
    val context = LocalContext.current
    // Concatenation puts extra results first; items sharing an id are both kept.
    val allResults = uiState.extraDoctorResults + uiState.doctorResults
    // No results yields an empty list, so nothing is rendered.
    if (allResults.isEmpty()) return result.toList()

    allResults.forEach { item: DoctorResult ->
        result.add {
            // A selected location id of "-1" marks that none is chosen, which hides the distance
            // and narrows the card.
            val hasNoLocation =
                uiState.selectedLocation.id == "-1"
            // Cards that show a distance are wider
            val cardModifier = Modifier.width(
                if (!hasNoLocation && item.distance.toDouble() > 0.0) {
                    CardWidthWithDistance
                } else {
                    CardWidthWithoutDistance
                }
            ).clickable {
                trackEventSearchMap(
                    "DoctorSearch_Map_Doctor_List_Tap_Action",
                    "Card",
                    "DoctorList"
                )
                // Navigation gets the numeric item id and the fixed "de" argument.
                onNavigateToDoctorSearchDetails(item.id, "de")
            }

            val title: String = item.title
            val subTitle: String = item.subTitle
            // A missing address shows as an empty line.
            val subSubtitle: String = item.address?.formattedAddress.orEmpty()
            // The decimal point is shown as a comma, so "2.5" becomes "2,5", followed by the
            // configured distance text.
            val distance: String = if (!hasNoLocation && item.distance.toDouble() > 0.0) {
                "${item.distance.replace(".", ",")} ${uiState.doctorCardDistanceText}"
            } else {
                ""
            }
            val badgeText: String? = item.status.text
            // A null bookmark flag counts as not bookmarked.
            val isBookMarked: Boolean = item.isBookmarked ?: false
            // Pill color comes from the status code, while the badge text falls back to empty.
            OCDoctorCard(
                doctorName = title,
                doctorDetails = subTitle,
                address = subSubtitle,
                moreDetailsInfoText = distance,
                openingTimes = badgeText.orEmpty(),
                isBookmarked = isBookMarked,
                modifier = cardModifier,
                ratingPillColor = openStatusColor(item.status.code),
                onBookmarkClick = {
                    trackEventSearchMap(
                        "DoctorSearch_Map_Doctor_List_BookMark_Action",
                        "Card",
                        "Doctor_Bookmark"
                    )
                    if (viewModel.masterDataManager.isUserLoggedIn()) {
                        // Bookmark state is looked up by id in all results. With no match there,
                        // ACTIVE is sent.
                        if (allResults.find { it.id == item.id }?.isBookmarked == true) {
                            // Already bookmarked, so the tap sends INACTIVE with the id as text.
                            viewModel.updateBookmark(
                                BookMarkResponseModel(
                                    item.id.toString(), "INACTIVE"
                                )
                            )
                        } else {
                            viewModel.updateBookmark(
                                BookMarkResponseModel(
                                    item.id.toString(), "ACTIVE"
                                )
                            )
                        }
                    } else {
                        // Without login no bookmark request is sent; the caller owns this flag and
                        // decides how to react to it.
                        showLoginRedirectDialog.value = true
                    }
                },
                onClick = {
                    trackEventSearchMap(
                        "DoctorSearch_Map_Doctor_List_Tap_Action",
                        "Card",
                        "DoctorList"
                    )
                    onNavigateToDoctorSearchDetails(item.id, "de")
                })
        }
    }
    // A read-only copy is returned, so callers cannot add to the builder.
    return result.toList()
}
