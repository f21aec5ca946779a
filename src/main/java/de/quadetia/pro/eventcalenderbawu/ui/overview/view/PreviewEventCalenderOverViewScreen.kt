/*
 * Renders the event overview screen in the IDE preview with fixed sample state and empty
 * callbacks, so the layout can be checked without a view model. The view state sets a search text,
 * turns on date filtering with a fifteen-day offset and selects the events screen state, while the
 * filter view is shown and the user restriction is off.
 */
package de.quadetia.pro.eventcalenderbawu.ui.overview.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

/**
 * Three device previews are declared, and the third forces a 1200 dp width to show the wide
 * layout.
 */
@Preview(showBackground = true, device = "id:pixel_9_pro", name = "EventFilterScreen1")
@Preview(showBackground = true, device = "id:pixel_9_pro_fold", name = "EventFilterScreen2")
@Preview(showBackground = true, device = "id:pixel_9_pro_xl", widthDp = 1200, name = "EventFilterScreen3")
@Composable
fun PreviewEventCalenderOverViewScreen() = Box(modifier = Modifier.fillMaxSize()) {
    // remember keeps one SnackbarHostState across recompositions of this preview.
    val snackBar = remember { SnackbarHostState() }
    // The theme wrapper gives the screen the app's colors and typography.
    QuadeTiaTheme {
        EventCalenderOverViewScreen(
            viewState = EventCalenderOverViewViewState(
                searchQueryModel = EventSearchQueryModel(
                    searchBody = "Test", filterByDate = true, filterDateOffsetInDays = 15
                ),
                screenState = ScreenState.ShowEvents,
            ),
            onEventClicked = { },
            onCreateEventClicked = {},
            onFilterClicked = { },
            onLocationChange = { },
            onLocationSelectorOpener = { },
            onLocationDistanceRestrictionChange = { },
            onClearFilterClicked = {},
            onClearLocationRestriction = {},
            snackbarHostState = snackBar,
            showFilterView = true,
            onSearchBodyChanged = {},
            onSearchSettingsChanged = { _, _ -> },
            onSearchAccept = { },
            onSearchReset = { },
            onDateChangeOffset = {},
            onFilterByDate = {},
            filterRestrictedToUser = false,
            onFilterByUser = {}
        )
    }
}
