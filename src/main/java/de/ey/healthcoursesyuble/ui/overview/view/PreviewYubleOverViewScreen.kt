/*
 * Renders YubleOverViewScreen in the IDE preview with a success courses state built from
 * YubleOverViewPreviewParameterData, default location and filter states, a fresh snackbar host
 * state, and callbacks that ignore their arguments. As a result, interactions in the preview
 * change no state.
 */
package de.ey.healthcoursesyuble.ui.overview.view

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import de.ey.healthcoursesyuble.ui.overview.viewmodel.CoursesState
import de.ey.healthcoursesyuble.ui.overview.viewmodel.FilterState
import de.ey.healthcoursesyuble.ui.overview.viewmodel.LocationState

/**
 * API level 30 together with showSystemUi draws the screen inside a device frame with system bars,
 * and showBackground paints a background behind it.
 */
@Preview(
    apiLevel = 30,
    showBackground = true,
    showSystemUi = true,
)
@Composable
fun PreviewYubleOverViewScreen() {
    // CoursesState.Success wraps the preview course list, so the screen draws course data instead
    // of waiting for a load.
    YubleOverViewScreen(
        onNavigate = {},
        navigateOnce = {},
        onNavigateOnce = {},
        uiConfig = YubleOverViewPreviewParameterData.previewUiConfig,
        coursesState =
            CoursesState.Success(
                dataList = YubleOverViewPreviewParameterData.previewCourseData,
            ),
        locationState = LocationState(),
        filterState = FilterState(),
        showFilterModal = {},
        onSearchQueryChanged = {},
        onAddressSelected = {},
        filterAddress = {},
        onLocationTextFieldFocusChange = {},
        onRefreshOnDenyError = { _ -> },
        onRefreshOnGrantingPermission = {},
        onToggle = { _, _ -> },
        onLocationChange = {},
        onLocationDistanceChange = {},
        onShowPermissionModalChange =  {},
        actionFilterLocation = {_,_,_,_,_ ->},
        onUserLocationChangedMaps = {},
        showLocationError = {},
        onRefresh = {_,_,_,_,_->},
        onRetry = {},
        onDismissLocationError = {},
        snackBarHostState = SnackbarHostState(),
        onAction = {_,_,_,_,_->},
        getAddressList = { "" },
        onRefreshStateChange = {}
    )
}
